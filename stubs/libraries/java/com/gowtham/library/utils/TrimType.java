// Stand-in for the android-video-trimmer library's TrimType: the members this app calls. No
// registry serves that library in a form that fits the calls.
package com.gowtham.library.utils;

public enum TrimType { DEFAULT, FIXED_DURATION, MIN_DURATION, MIN_MAX_DURATION }

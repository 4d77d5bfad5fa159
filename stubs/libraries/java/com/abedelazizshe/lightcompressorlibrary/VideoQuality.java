// Stand-in for the LightCompressor library's VideoQuality: the members this app calls. No registry
// serves that library in a form that fits the calls.
package com.abedelazizshe.lightcompressorlibrary;

public enum VideoQuality { VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW }

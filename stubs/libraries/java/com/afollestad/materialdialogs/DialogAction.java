// Stand-in for the material-dialogs library's DialogAction: the members this app calls. The served
// version doesn't fit (it is built on the pre-androidx support library).
package com.afollestad.materialdialogs;

public enum DialogAction { POSITIVE, NEUTRAL, NEGATIVE }

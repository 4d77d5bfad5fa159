/*
 * Two media kinds, each carrying a fixed lowercase label string.
 */
package com.zenmevan.icareteachersc.beans.media;

public enum MediaTypeBean {
    PHOTO ("photo"),
    VIDEO ("video");

    public final String label;

    MediaTypeBean(String label)
    {
        this.label = label;
    }
}

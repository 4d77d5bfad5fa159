package com.raltazo.kidsprovider.beans.files;

/**
 * Class to represent a file to be uploaded
 */
public class FileBean {

    /**
     * Transient, so Gson and Java serialization skip path and title; only isImage is written.
     */
    public transient String filePath;

    public transient String fileTitle;

    public boolean isImage;

}

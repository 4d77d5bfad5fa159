/*
 * Mutable holder for an upload's provider, album, image paths, video, description and child tags.
 */
package com.zenmevan.icareteachersc.beans.media;

import android.net.Uri;

import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MediaUploadDataBean implements Bean , Serializable
{
    public String providerID;
    public int albumID;
    public ArrayList<String> imagePaths;
    /**
     * Uri is not Serializable, so the field is transient and reads back null after Java
     * deserialization.
     */
    public transient Uri videoUri;
    public String description;
    public String childrenTags;
}

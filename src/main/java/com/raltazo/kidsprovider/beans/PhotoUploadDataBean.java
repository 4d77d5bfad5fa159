/*
 * Serializable bundle for a photo upload: provider, image paths, child tags, album ID and
 * description.
 */
package com.raltazo.kidsprovider.beans;

import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoUploadDataBean implements Bean, Serializable {
    public String providerID;
    public ArrayList<String> imagePaths;
    public String childrenTags;
    public int albumID;
    public String description;


}

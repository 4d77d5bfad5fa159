/*
 * Pairs an album's numeric id with its name, read by Gson from the album_id and album_name JSON
 * keys.
 */
package com.zenmevan.icareteachersc.beans.media;

import com.raltazo.kidsprovider.commons.Bean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlbumBeanMini implements Bean, Serializable{

    @SerializedName("album_id")
    public int albumID;

    @SerializedName("album_name")
    public String albumName;
}

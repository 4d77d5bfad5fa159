/*
 * Album ID and name pair that Gson reads from album_id and album_name.
 */
package com.raltazo.kidsprovider.camera;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

public class AlbumBeanMini implements Bean {

	@SerializedName("album_id")
	public int albumID;

	@SerializedName("album_name")
	public String albumName;
}

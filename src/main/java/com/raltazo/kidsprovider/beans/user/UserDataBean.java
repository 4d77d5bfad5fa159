/*
 * Session data that Gson fills from snake_case JSON keys: access token, center and user IDs, the
 * web_service_url value held in baseUrl, and an integer center type.
 */
package com.raltazo.kidsprovider.beans.user;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class UserDataBean implements Bean, Serializable {

	@SerializedName("access_token")
	public String accessToken;

	@SerializedName("center_id")
	public String centerID;

	@SerializedName("user_id")
	public String userID;

	@SerializedName("web_service_url")
	public String baseUrl;

	@SerializedName("center_type")
	public int centerType;
}

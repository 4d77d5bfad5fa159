/*
 * Login credentials that Gson serializes under the JSON keys user_name and user_password; the
 * constructor fills both fields.
 */
package com.raltazo.kidsprovider.beans.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CredentialsBean implements Serializable {

	public CredentialsBean(String loginID, String loginPassword) {
		this.username = loginID;
		this.userPassword = loginPassword;
	}

	@SerializedName("user_name")
	public String username;

	@SerializedName("user_password")
	public String userPassword;
}

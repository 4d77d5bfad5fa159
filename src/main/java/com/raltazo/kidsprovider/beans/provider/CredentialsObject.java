/*
 * Holds a user name and password under the JSON keys user_name and user_password; the constructor
 * stores both as given, nulls included.
 */
package com.raltazo.kidsprovider.beans.provider;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CredentialsObject implements Serializable {
    @SerializedName("user_name")
    public String username;
    @SerializedName("user_password")
    public String userPassword;
    public CredentialsObject(String username, String userPassword) {
        this.username = username;
        this.userPassword = userPassword;
    }
}

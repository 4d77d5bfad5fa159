/*
 * Login result with a token mapped from the Token key, plus a provider ID and phone number.
 */
package com.raltazo.kidsprovider.beans;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

public class LoginBean implements Bean {
    @SerializedName("Token")
    public String token;
    public String providerId;
    public String phoneNumber;
}

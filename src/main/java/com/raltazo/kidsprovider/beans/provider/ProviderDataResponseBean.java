/*
 * Response wrapper whose data key holds a ProviderDataBean; every other field comes from
 * ResponseObjectBean.
 */
package com.raltazo.kidsprovider.beans.provider;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.beans.ResponseObjectBean;

import java.io.Serializable;

public class ProviderDataResponseBean extends ResponseObjectBean implements Serializable {
    @SerializedName("data")
    public ProviderDataBean providerDataBean;

}

/*
 * Answers whether the provider holds a given power, taking the powers either from a
 * ProviderDataBean or from the cached copy in CachingPreferences. It also sends fire-and-forget
 * parent notifications through HttpUtils.NotifyParents. Every power lookup goes through one
 * private switch that returns false when the powers bean is missing.
 */
package com.zenmevan.icareteachersc.utils;

import android.content.Context;
import android.util.Log;

import com.zenmevan.icareteachersc.beans.ProviderPowersBean;
import com.zenmevan.icareteachersc.beans.media.MediaTypeBean;
import com.raltazo.kidsprovider.beans.provider.ProviderDataBean;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.preferences.CachingPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Provider Utilities
 */

public class ProviderUtils {
    /**
     * Returns false for a null bean and for any enum constant outside the five cases, since the
     * switch has no default. If the bean is not null, a null power throws NullPointerException
     * when switched on.
     */
    private static boolean getProviderPowerStatus(ProviderPowersBean providerPowers, ConstantValues.PROVIDER_POWERS power) {
        boolean powerStatus = false;
        if (providerPowers != null) {
            switch (power) {
                case REPORT_APPROVE:
                    powerStatus = providerPowers.reportApprove;
                    break;
                case PHOTO_APPROVE:
                    powerStatus = providerPowers.photoApprove;
                    break;
                case PARENT_MESSAGING:
                    powerStatus = providerPowers.parentMessaging;
                    break;
                case PHOTO_UPLOAD:
                    powerStatus = providerPowers.canUploadPhoto;
                    break;
                case VIDEO_UPLOAD:
                    powerStatus = providerPowers.canUploadVideo;
                    break;
            }
        }

        return powerStatus;
    }

    public static boolean getProviderPowerStatus(ProviderDataBean provider, ConstantValues.PROVIDER_POWERS power) {
        boolean powerStatus = false;
        if (provider != null) {
            powerStatus = getProviderPowerStatus(provider.providerPowers, power);
        }

        return powerStatus;
    }

    public static boolean getProviderPowerStatus(Context context, ConstantValues.PROVIDER_POWERS power) {
        // Reads preferences on each call, so the answer reflects the last cached powers, not a
        // fresh server reply.
        ProviderPowersBean providerPowers = new CachingPreferences(context).loadProviderPowers();
        return getProviderPowerStatus(providerPowers, power);
    }

    public static void notifyParents(Retrofit retrofit, String classId, String childId, String notificationType, String albumId, MediaTypeBean mediaType) {
        // A new service object is created on each call. A null mediaType becomes a null query
        // value, which Retrofit omits, and so does a null albumId.
        HttpUtils utils = retrofit.create(HttpUtils.class);
        Call<Void> call = utils.NotifyParents(classId, childId, notificationType, albumId, mediaType != null ? mediaType.label : null);
        // enqueue runs asynchronously and the callbacks only log, so the caller gets no result or
        // error back.
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()){
                    Log.e("ProviderUtils","Success");
                }    else {
                    Log.e("ProviderUtils","Fail");

                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.e("ProviderUtils","Not Sent");
            }
        });
    }
    public static void notifyParents(Retrofit retrofit, String classId, String childId, String notificationType) {
        notifyParents(retrofit, classId, childId, notificationType, null, null);
    }
}

/*
 * Caches server data as JSON strings in the default SharedPreferences via Gson and reads it back
 * into typed arrays and beans. Info arrays are keyed by a resource format string filled with the
 * two date arguments, so each date range gets its own entry. Provider data is split into classes,
 * powers and name under fixed keys. Readers return null when nothing was stored, because Gson
 * yields null for a null JSON string; getProviderPowerStatus turns that null into false.
 */
package com.raltazo.kidsprovider.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.AboutBean;
import com.raltazo.kidsprovider.beans.ClassBean;
import com.raltazo.kidsprovider.beans.provider.ProviderDataBean;
import com.raltazo.kidsprovider.beans.provider.ProviderPowersBean;
import com.raltazo.kidsprovider.commons.Bean;
import com.raltazo.kidsprovider.commons.ConstantStrings;
import com.raltazo.kidsprovider.info.CareCenterBean;
import com.raltazo.kidsprovider.utils.DataParsingUtils;

import java.util.Arrays;
import java.util.List;

public class CachingPreferences {
    private SharedPreferences preferences;
    /**
     * Reassigned to a fresh editor by each store method before it writes.
     */
    private SharedPreferences.Editor editor;

    private Gson gson;
    private Context mContext;
    public CachingPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        gson = new Gson();
        mContext = context;
    }
    /**
     * Stores the array as a JSON list under a key built from dateTo then dateFrom. loadInfo and
     * loadAbout must pass the dates in the same order to reach the same entry.
     */
    public void storeInfo(Bean[] arrays,String dateTo,String dateFrom)
    {
        List<Bean> arrayitems=Arrays.asList(arrays);
        editor = preferences.edit();
        String jsonarrayitems = gson.toJson(arrayitems);
        String key = String.format(mContext.getString(R.string.info_cache_pref),dateTo,dateFrom);
        editor.putString(key, jsonarrayitems);
        editor.apply();
    }

    public CareCenterBean[] loadInfo(String dateTo,String dateFrom)
    {
        String key = String.format(mContext.getString(R.string.info_cache_pref),dateTo,dateFrom);
        String jsonarrayitems = preferences.getString(key, null);
        // Returns null if this date range was never stored.
        return gson.fromJson(jsonarrayitems, CareCenterBean[].class);
    }

    /**
     * Reads the same key as loadInfo but parses it as AboutBean, so which reader fits depends on
     * what storeInfo was given for that range.
     */
    public AboutBean[] loadAbout(String dateTo,String dateFrom)
    {
        String key = String.format(mContext.getString(R.string.info_cache_pref),dateTo,dateFrom);
        String jsonarrayitems = preferences.getString(key, null);
        return gson.fromJson(jsonarrayitems, AboutBean[].class);
    }

    public ClassBean getClasses() {
        String jsonClasses = preferences.getString("PREF_CLASSES", null);
        return gson.fromJson(jsonClasses, ClassBean.class);
    }

    public void storeProviderData(ProviderDataBean data)
    {
        editor = preferences.edit();
        // DataParsingUtils extracts the classes from the provider data; they are saved under
        // "PREF_CLASSES", the key getClasses reads.
        ClassBean classes = DataParsingUtils.parseClasses(data);

        String jsonProviderPowers = gson.toJson(data.providerPowers);
        String jsonClasses = gson.toJson(classes);

        editor.putString("PREF_CLASSES", jsonClasses);
        editor.putString(ConstantStrings.PREF_PROVIDER_POWERS, jsonProviderPowers);
        editor.putString(ConstantStrings.PREF_PROVIDER_NAME, data.providerName);

        editor.apply();
    }

    public ProviderPowersBean getProviderPowers(){
        String json = preferences.getString(ConstantStrings.PREF_PROVIDER_POWERS, null);
        return gson.fromJson(json, ProviderPowersBean.class);
    }

    /**
     * Returns one power flag from the cached provider powers. It returns false if
     * storeProviderData has not run or the power is not one of the three handled cases.
     */
    public boolean getProviderPowerStatus(ConstantStrings.PROVIDER_POWERS power){

        ProviderPowersBean providerPowers = getProviderPowers();

        if(providerPowers!=null)
        {
            switch (power){
                case REPORT_APPROVE:
                    return providerPowers.reportApprove;
                case PHOTO_APPROVE:
                    return providerPowers.photoApprove;
                case PARENT_MESSAGING:
                    return providerPowers.parentMessaging;
            }
        }

        return false;
    }
}

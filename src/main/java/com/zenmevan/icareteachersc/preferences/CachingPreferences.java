/*
 * Caches beans as JSON strings in the default shared preferences, under keys built by formatting
 * the child_cache_pref string resource with a base id and a sub id. Writes serialize with Gson and
 * commit with apply. Loads rebuild the same key and deserialize into a fixed bean class, so a load
 * only finds data stored under the same base id and sub id.
 */
package com.zenmevan.icareteachersc.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.commons.Bean;
import com.zenmevan.icareteachersc.beans.ProviderPowersBean;
import com.raltazo.kidsprovider.beans.provider.ProviderDataBean;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CachingPreferences {

    private SharedPreferences preferences;
    private Gson gson;
    private Context mContext;
    SharedPreferences.Editor editor;

    public CachingPreferences(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        gson = new Gson();
        mContext = context;
    }

    public void storeData(Bean object, String preferenceName) {
        editor = preferences.edit();
        String json = gson.toJson(object);
        // Single beans always get an empty sub id, so loadProviderPowers and loadLoggedProvider,
        // which also pass an empty sub id, can read what storeData writes under the same name.
        String key = String.format(mContext.getString(R.string.child_cache_pref), preferenceName, "");
        editor.putString(key, json);
        editor.apply();
    }


    public void storeDataList(ArrayList<Bean> objectArrayList, String baseId, String subId) {
        editor = preferences.edit();
        String json = gson.toJson(objectArrayList);
        String key = String.format(mContext.getString(R.string.child_cache_pref), baseId, subId);
        editor.putString(key, json);
        editor.apply();
    }

    public ProviderPowersBean loadProviderPowers(){
        String key = String.format(mContext.getString(R.string.child_cache_pref), ConstantValues.PREF_PROVIDER_POWERS, "");
        String json = preferences.getString(key, null);
        // When nothing is stored the json is null and Gson returns null, so callers must handle a
        // missing bean.
        return gson.fromJson(json, ProviderPowersBean.class);
    }

    public ProviderDataBean loadLoggedProvider(){
        String key = String.format(mContext.getString(R.string.child_cache_pref), "CACHECHILDREN", "");
        String json = preferences.getString(key, null);
        return gson.fromJson(json, ProviderDataBean.class);
    }


    public String getProviderName(){
        ProviderDataBean provider =  loadLoggedProvider();
        return provider != null? provider.providerName: "";
    }


}

/*
 * Shows information about the care center for the provider ID and language stored in preferences.
 * It follows the same flow as the about screen: fetch through Retrofit and cache a 200 response
 * under CACHEINFO for that language, or show a toast otherwise. Every outcome then displays from
 * the cache. setInfoData fills the text, replaces the title with the center name, loads the logo
 * and stores website, which the website button opens in a browser.
 */
package com.raltazo.kidsprovider.info;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raltazo.kidsprovider.CustomActivity;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoActivity extends CustomActivity
{
	/**
	 * Null until setInfoData finds cached data, and the website button does nothing while it is
	 * null or empty.
	 */
	private String website;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		hideAllBtn();
		setCustomTitle(R.string.app_name);
		getCareCenterInfo();
        findViewById(R.id.btnwebsite).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(!StringUtils.isNullorEmpty(website))
                {
                	if(!website.startsWith("http://") && !website.startsWith("https://"))
                		website="http://"+website;
                    
                	try
                	{
	                	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
	                	startActivity(browserIntent);
                	}
                	catch(ActivityNotFoundException exception)
                	{
                		// Reached when no installed app can handle the view intent.
                		Toast.makeText(InfoActivity.this,getString(R.string.errorwebsite), Toast.LENGTH_SHORT).show();
                	}
                }
				}
		});
		findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InfoActivity.this.finish();
			}
		});
        
	}

	public void getCareCenterInfo(){
		String providerId=application.preferenceAccess.getProviderId();
		String curLang=application.preferenceAccess.getLang();
		showProgress();
		retrofit.create(HttpUtils.class).GetInfo(providerId, curLang).enqueue(new Callback<CareCenterBean>() {
			
			@Override
			public void onResponse(Call<CareCenterBean> call, Response<CareCenterBean> response) {
				dismissProgress();
				int errorCode=response.code();
				if (response.isSuccessful() && errorCode==200)
				{
					CareCenterBean[] infoBeans = {response.body()};
					application.cachingPreferences.storeInfo(infoBeans, "CACHEINFO", curLang);
				}
				else {
					String error_msg= getResources().getString(R.string.errorretrieve);
					int duration = Toast.LENGTH_LONG;
					Toast toast = Toast.makeText(getApplicationContext(),error_msg , duration);
					toast.show();
				}
				setInfoData(curLang);
			}

			@Override
			public void onFailure(Call<CareCenterBean> call, Throwable t) {
				dismissProgress();
				setInfoData(curLang);
			}
		});
	}
	
	private void setInfoData(String lang){
		// Null when nothing is cached for this language, and then the screen keeps its layout
		// defaults.
		CareCenterBean[] beans= application.cachingPreferences.loadInfo("CACHEINFO", lang);
		if( beans!= null)
		{
			((TextView)findViewById(R.id.tvinfotext)).setText(beans[0].text);
			// Replaces the app name set in onCreate with the center name.
			setCustomTitle(beans[0].name);
			website=beans[0].url;
			ImageView logoView= ((ImageView)findViewById(R.id.img_logo));
			RequestOptions options = GeneralUtils.defaultImageOptions(R.drawable.loading);
            Glide.with(this).load(beans[0].logo).apply(options).into(logoView);
		}
	}

	@Override
	public void setContentView() {
		this.setContentView(R.layout.info_activity);
		
	}

}

/*
 * Shows the about text in the language stored in preferences. getAboutInfo requests it through
 * Retrofit and, on a 200 response, caches the body under the CACHEABOUT key for that language; on
 * other responses it shows a toast. Success, error and failure all end in setInfoData, which shows
 * whatever is cached, so text cached earlier still appears when the request fails. The buttons
 * open a fixed web address in a browser or close the activity.
 */
package com.raltazo.kidsprovider.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raltazo.kidsprovider.CustomActivity;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.AboutBean;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.HttpUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutActivity extends CustomActivity
{
	@BindView(R.id.img_logo)ImageView logoView;
	@BindView(R.id.tvinfotext)TextView textView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		hideAllBtn();
		setCustomTitle(R.string.about_tv_title);
		getAboutInfo();
		findViewById(R.id.btnwebsite).setOnClickListener((View v)->{
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://provider-site.example")));});
		findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AboutActivity.this.finish();
			}
		});
	}

	@Override
	public void setContentView() {
		this.setContentView(R.layout.about_activity);
		
	}
    
	/**
	 * Loads the image at url into the logo view, with options built from the loading drawable.
	 */
	public void setImage(String url){
		RequestOptions options = GeneralUtils.defaultImageOptions(R.drawable.loading);
		Glide.with(this).load(url).apply(options).into(logoView);
    }
	public void getAboutInfo(){
		showProgress();
		// Captured once so the store and the later load use the same language key.
		String curLang=application.preferenceAccess.getLang();
		retrofit.create(HttpUtils.class).GetAbout(curLang).enqueue(new Callback<AboutBean>() {
			
			@Override
			public void onResponse(Call<AboutBean> call, Response<AboutBean> response) {
				dismissProgress();
				int errorCode=response.code();
				// isSuccessful accepts any 2xx code; the extra check narrows it to exactly 200, so
				// a 204 takes the toast branch.
				if (response.isSuccessful() && errorCode==200)
				{
					// Wrapped in a one-element array to pass it to storeInfo.
					AboutBean[] aboutBeans = {response.body()};
					application.cachingPreferences.storeInfo(aboutBeans, "CACHEABOUT", curLang);
				}
				else {
					String error_msg= getResources().getString(R.string.errorretrieve);
					int duration = Toast.LENGTH_LONG;
					Toast toast = Toast.makeText(getApplicationContext(),error_msg , duration);
					toast.show();
				}
				// Reads the text back from the cache rather than the response, so every outcome is
				// shown the same way.
				setInfoData(curLang);
				
			}

			@Override
			public void onFailure(Call<AboutBean> call, Throwable t) {
				dismissProgress();
				setInfoData(curLang);
			}
		});
	}
	
	private void setInfoData(String lang){
		AboutBean[] beans= application.cachingPreferences.loadAbout("CACHEABOUT", lang);
		// Null when nothing is cached for this language; the text view is then left as it is.
		if( beans!= null)
		{
			textView.setText(beans[0].text);
		}
	}
}

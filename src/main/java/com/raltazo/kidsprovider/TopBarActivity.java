/*
 * Base screen for provider activities: it shows one pager page per class and keeps the selected
 * class in preferences. On creation it checks the stored credentials in the background, builds the
 * pager, shows any cached class list and fetches fresh provider data. Server results are written
 * to the caching preferences and read back by processClassInfoList, which rebuilds the adapter and
 * works out the selection again. Class switches and provider data refreshes go out as broadcasts
 * that this same activity receives and hands to the subclass hooks onChildChanged and
 * onProviderDataRetrieved.
 */
package com.raltazo.kidsprovider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.raltazo.kidsprovider.beans.ClassDetailBean;
import com.raltazo.kidsprovider.beans.notification.RegistrationBean;
import com.raltazo.kidsprovider.beans.provider.CredentialsObject;
import com.raltazo.kidsprovider.beans.provider.ProviderDataBean;
import com.raltazo.kidsprovider.beans.provider.ProviderDataResponseBean;
import com.raltazo.kidsprovider.beans.user.AuthorizationObject;
import com.raltazo.kidsprovider.commons.ConstantStrings;
import com.raltazo.kidsprovider.main.ClassFragment;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.IntentUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.raltazo.kidsprovider.utils.StringUtils;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class TopBarActivity extends CustomActivity {
    /**
     * Overwritten by ClassPagerAdapter when it is created and in updateData, so it holds the same
     * list the pager counts its pages from.
     */
    public List<ClassDetailBean> classesBean;
    /**
     * Size of the class list after the last processClassInfoList that found cached classes; stays
     * 0 until then.
     */
    public int classesNumber = 0;
    private ViewPager mPager;
    /**
     * Created on the first non-null class list; later lists go through updateData instead of a new
     * adapter.
     */
    ClassPagerAdapter mPagerAdapter;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the credential check asynchronously; the rest of onCreate does not wait for its
        // result.
        validateLogin(new CredentialsObject(application.preferenceAccess.getUsername(), application.preferenceAccess.getUserPassword()));
        // Must run before getClasses, because processClassInfoList calls methods on mPager.
        initializePager();

        // With a cached list this fills the pager at once and refreshes without the progress
        // indicator; otherwise progress is shown while fetching.
        getClasses();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.raltazo.kidsprovider.ACTION_CHANGED");
        filter.addAction(ConstantStrings.ACTION_PROVIDER_DATA_UPDATE);
        // One receiver handles both actions: the provider data update action goes to
        // onProviderDataRetrieved, and the other action in the filter, the class change action,
        // goes to onChildChanged.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConstantStrings.ACTION_PROVIDER_DATA_UPDATE.equals(intent.getAction())) {
                    onProviderDataRetrieved();
                } else {
                    onChildChanged();
                }
            }
        };
        registerReceiver(receiver, filter);
        // Restores the stored page index, which processClassInfoList may already have adjusted.
        mPager.setCurrentItem(application.preferenceAccess.getCurrentClassSelected());
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    private void initializePager() {
        mPager = findViewById(R.id.topbar);
        // Keeps up to three pages on each side of the current one alive off screen.
        mPager.setOffscreenPageLimit(3);


        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Read before the new position is stored, so a real change can be detected below.
                int currentSelected = application.preferenceAccess.getCurrentClassSelected();
                application.preferenceAccess.setCurrentClassSelected(position);
                // Name and ID are taken from the application's class list at the same index as the
                // page.
                application.preferenceAccess.setCurrentClassName(application.classList.classes.data.get(position).className);
                application.preferenceAccess.setCurrentClassID(String.valueOf(application.classList.classes.data.get(position).classId));
                // Selecting the page that is already stored, for example after
                // processClassInfoList updated the index, sends no broadcast.
                if (currentSelected != position) {
                    requestClassChange();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }


    /**
     * Announces a class switch; the receiver registered in onCreate turns it into onChildChanged.
     */
    private void requestClassChange() {
        Intent intent = new Intent();
        intent.setAction("com.raltazo.kidsprovider.ACTION_CHANGED");
        sendBroadcast(intent);
    }

    /**
     * Announces freshly cached provider data; the receiver turns it into onProviderDataRetrieved.
     */
    private void requestProviderDataUpdate() {
        Intent intent = new Intent();
        intent.setAction(ConstantStrings.ACTION_PROVIDER_DATA_UPDATE);
        sendBroadcast(intent);
    }

    /**
     * A loaded class list is shown from cache first and refreshed quietly; with no list yet, the
     * progress indicator covers the fetch.
     */
    protected void getClasses() {
        boolean show = true;
        if (application.classList != null) {
            processClassInfoList();
            show = false;
        }
        requestClasses(show);
    }

    /**
     * Fetches provider data for the stored provider ID. Response code 200 caches the data and
     * broadcasts a provider data update; any other code shows a server error toast. In both cases,
     * and on network failure, the cached class list is reloaded. An unsuccessful HTTP response or
     * empty body skips that reload.
     */
    public void requestClasses(boolean refresh) {
        if (refresh)
            showProgress();
        HttpUtils httpUtils = retrofit.create(HttpUtils.class);
        httpUtils.getProviderData(application.preferenceAccess.getProviderId()).enqueue(new Callback<ProviderDataResponseBean>() {
            @Override
            public void onResponse(Call<ProviderDataResponseBean> call, Response<ProviderDataResponseBean> response) {
                dismissProgress();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().responseCode == HttpURLConnection.HTTP_OK) {
                        ProviderDataBean providerDataBean = response.body().providerDataBean;
                        // Stored before processClassInfoList runs below, so its read from the
                        // caching preferences comes after this write.
                        application.cachingPreferences.storeProviderData(providerDataBean);
                        requestProviderDataUpdate();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.servererror, Toast.LENGTH_LONG).show();
                    }
                    processClassInfoList();
                }
            }

            @Override
            public void onFailure(Call<ProviderDataResponseBean> call, Throwable t) {
                dismissProgress();
                // Falls back to whatever classes are already cached.
                processClassInfoList();
            }
        });
    }

    /**
     * Checks the stored credentials against a separate authentication service, not the shared
     * retrofit instance. Code 200 marks the account active and saves the returned user data. 401
     * and 409 show a message and unregister the device, which then logs out. 405 marks the account
     * inactive and opens the lock screen with no message. Any other code shows a server error.
     * Unsuccessful HTTP responses and network failures only dismiss progress.
     */
    private void validateLogin(CredentialsObject credentialsObject) {
        HttpUtils httpUtils = RetrofitUtils.getRetrofit("https://auth.example/Authentication/AppServices.svc/").create(HttpUtils.class);
        httpUtils.authenticateProvider(credentialsObject).enqueue(new Callback<AuthorizationObject>() {
            @Override
            public void onResponse(Call<AuthorizationObject> call, Response<AuthorizationObject> response) {
                // Stays empty in the 405 branch, so no toast appears there.
                String errorMessage = "";
                dismissProgress();
                if (response.isSuccessful() && response.body() != null) {
                    AuthorizationObject responseObject = response.body();
                    if (responseObject.responseCode == HttpURLConnection.HTTP_OK) {
                        application.preferenceAccess.setAccountActivity(true);
                        application.preferenceAccess.setUserData(responseObject.userData);
                    } else {
                        switch (responseObject.responseCode) {
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                                errorMessage = getResources().getString(R.string.invalid_credentials);
                                unRegisterDevice();
                                break;
                            case HttpURLConnection.HTTP_CONFLICT:
                                errorMessage = getResources().getString(R.string.inactive_account);
                                unRegisterDevice();
                                break;
                            case HttpURLConnection.HTTP_BAD_METHOD:
                                application.preferenceAccess.setAccountActivity(false);
                                IntentUtils.moveToLockScreen(TopBarActivity.this);
                                break;
                            default:
                                errorMessage = getResources().getString(R.string.servererror);
                                break;
                        }
                        if (!StringUtils.isNullorEmpty(errorMessage))
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthorizationObject> call, Throwable t) {
                dismissProgress();
            }
        });
    }

    /**
     * Reloads the class list from the caching preferences and applies it to the pager. If the
     * stored class ID is in the new list, its index becomes the selection. If not, an out-of-range
     * stored index is clamped to the last class; otherwise the index resets to 0. Example: ID
     * missing, stored index 5, three classes gives index 2. An empty list leaves the selection
     * unchanged, and a null cache result does nothing.
     */
    private void processClassInfoList() {
        application.classList = application.cachingPreferences.getClasses();
        if (application.classList != null) {
            classesNumber = application.classList.classes.data.size();


            if (mPagerAdapter == null) {
                mPagerAdapter = new ClassPagerAdapter(getSupportFragmentManager(), application.classList.classes.data);
                mPager.setAdapter(mPagerAdapter);

            } else {
                mPagerAdapter.updateData(application.classList.classes.data);
            }

            // Taken before the selection is rewritten, so the end of the method can tell whether
            // the class really changed.
            final String oldIDSelected = application.preferenceAccess.getCurrentClassID();
            int newIDSelected = -1;
            for (int i = 0; i < application.classList.classes.data.size(); i++) {
                // IDs are compared as strings; the stored ID was written with String.valueOf of
                // this same field.
                if (oldIDSelected.equals(application.classList.classes.data.get(i).classId)) {
                    newIDSelected = i;
                    break;
                }
            }
            if(newIDSelected>=0)
            {
                application.preferenceAccess.setCurrentClassSelected(newIDSelected);
                application.preferenceAccess.setCurrentClassID(String.valueOf(application.classList.classes.data.get(application.preferenceAccess.getCurrentClassSelected()).classId));
            }
            else
            {
                if (application.classList.classes.data.size() > 0 && application.preferenceAccess.getCurrentClassSelected() >= application.classList.classes.data.size()) {
                    application.preferenceAccess.setCurrentClassSelected(application.classList.classes.data.size() - 1);
                    application.preferenceAccess.setCurrentClassID(String.valueOf(application.classList.classes.data.get(application.preferenceAccess.getCurrentClassSelected()).classId));

                }
                else if (application.classList.classes.data.size()>0)
                {
                    application.preferenceAccess.setCurrentClassSelected(0);
                    application.preferenceAccess.setCurrentClassID(String.valueOf(application.classList.classes.data.get(application.preferenceAccess.getCurrentClassSelected()).classId));
                }
            }
            // The stored index is already updated, so onPageSelected, if it fires, sees no change
            // and sends no broadcast; the ID check below covers that instead.
            mPager.setCurrentItem(application.preferenceAccess.getCurrentClassSelected());
            setCustomTitle(getString(R.string.title_activity_main) + " " + application.classList.providerName);
            // A broadcast goes out only when the stored class ID differs from the one before the
            // reload.
            if (!oldIDSelected .equals(application.preferenceAccess.getCurrentClassID())) {
                requestClassChange();
            }
        }
    }
    /**
     * Asks the server to remove this device's registration for the current provider, then clears
     * stored account data and opens login whether the call succeeds or fails.
     */
    private void unRegisterDevice() {
        RegistrationBean registrationBean = GeneralUtils.getDeviceRegistrationData();
        HttpUtils httpUtils = retrofit.create(HttpUtils.class);
        httpUtils.unRegisterDevice(registrationBean.deviceType, registrationBean.deviceToken, application.preferenceAccess.getProviderId()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                clearCredentialsAndLogout();

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                clearCredentialsAndLogout();

            }
        });

    }
    private void clearCredentialsAndLogout() {
        application.preferenceAccess.clearLoggedInAccountData();
        IntentUtils.moveToLogin(TopBarActivity.this);
    }

    /**
     * Called by the receiver on each class change broadcast.
     */
    protected abstract void onChildChanged();

    /**
     * Called by the receiver on each provider data update broadcast, sent after fresh provider
     * data was cached.
     */
    protected abstract void onProviderDataRetrieved();

    /**
     * The page count comes from the outer classesBean field, which the constructor and updateData
     * overwrite; only the current page's fragment is resumed.
     */
    private class ClassPagerAdapter extends FragmentPagerAdapter {

        ClassPagerAdapter(FragmentManager fragmentManager, List<ClassDetailBean> records) {
            super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            classesBean = records;
        }

        public void updateData(List<ClassDetailBean> records) {
            classesBean = records;
            // Makes the pager read getCount again after the list is replaced.
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets only its index; the class details are not passed to the fragment.
            return ClassFragment.newInstance(position);

        }

        @Override
        public int getCount() {
            return classesBean.size();
        }

    }

}

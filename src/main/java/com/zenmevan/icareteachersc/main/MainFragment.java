/*
 * Base for screens that depend on the selected class and on network state. onCreate reads the
 * selected class from the arguments, builds a Retrofit instance with 20-second connect and read
 * timeouts, and caches the host activity, application and provider ID for subclasses. While the
 * fragment is resumed, two receivers listen. A local connection-change broadcast calls
 * onConnectionChange. A class-change broadcast stores the new class ID in selectedClass and then
 * calls onClassChange. onPause unregisters both and clears the activity's action-button listener,
 * so the listener stays null until something sets it again.
 */
package com.zenmevan.icareteachersc.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.common.CustomApplication;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class MainFragment extends Fragment {

    /**
     * True only between registering classChangeReceiver in onResume and unregistering it in
     * onPause; keeps the two calls paired.
     */
    boolean mIsReceiverRegistered = false;
    public String providerID;
    public CustomApplication application;
    public int selectedClass;
    public Retrofit retrofit;
    public boolean retrievingDataFailure = false;
    public MainActivity parentActivity;
    private BroadcastReceiver classChangeReceiver;
    /**
     * This broadcast receiver is for use when the app connection status is changed
     */
    private final BroadcastReceiver connectionChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null){
                // A missing extra reads as false, which is treated as connected.
                final boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                onConnectionChange(noConnectivity);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the key is absent, getInt returns 0.
            selectedClass = getArguments().getInt("ARG_SELECTED_CLASS");
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
        retrofit = RetrofitUtils.getRetrofit(getActivity(), client);

        // The cast throws ClassCastException if the fragment is hosted by any other activity; the
        // lifecycle methods and receivers below all rely on this reference.
        parentActivity = (MainActivity) getActivity();
        application = (CustomApplication) requireActivity().getApplicationContext();
        providerID = application.preferenceAccess.getProviderId();
    }



    @Override
    public void onResume() {
        super.onResume();
        activateActionsReceiver();

        // Only the disconnected state is pushed on resume; while connected, nothing is called
        // until a connection broadcast arrives.
        if(!GeneralUtils.isNetworkAvailable(parentActivity)){
            onConnectionChange(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopReceivers();
        // Subclasses lose their button callbacks on every pause and have to register again to
        // receive them.
        parentActivity.setActionButtonListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This method handles the requested callback when the class change broadcast
     * is received
     */
    public abstract void onClassChange();

    /**
     * This method handles adaptation of UI when the network connection state changes
     */
    public abstract void onConnectionChange(boolean disconnected);

    /**
     * This method sets up the toolbar menu
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu,@NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_toolbar, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Prepare receiver for changes in class and network connectivity
     */
    private void activateActionsReceiver() {
        // Registered on every resume without a flag check. This stays balanced because
        // stopReceivers unregisters it on every pause.
        LocalBroadcastManager.getInstance(parentActivity).registerReceiver(
                connectionChangeReceiver,
                new IntentFilter(ConstantValues.ACTION_CONNECTION_CHANGE));

        // Guards against a second registration of the class receiver if onResume runs again
        // without an onPause in between.
        if (!mIsReceiverRegistered) {

            if (classChangeReceiver == null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConstantValues.ACTION_CLASS_CHANGE);
                classChangeReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (action == null) return;

                        if (action.equals(ConstantValues.ACTION_CLASS_CHANGE)) {
                            // If the intent carries no class ID, selectedClass becomes -1 before
                            // the subclass is notified.
                            selectedClass = intent.getIntExtra(ConstantValues.INTENT_KEY_CLASS_ID, -1);
                            onClassChange();
                        }
                        Log.d("onReceive", "");
                    }
                };
                // Registered on the activity, not with LocalBroadcastManager, so only a global
                // broadcast reaches it. Android 14 refuses such a registration without an export flag.
                ContextCompat.registerReceiver(parentActivity, classChangeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            mIsReceiverRegistered = true;
        }
    }

    /**
     * Android throws IllegalArgumentException when asked to unregister a receiver it does not
     * know, so the flag gates that call. Nulling the receiver makes the next resume build and
     * register a fresh one.
     */
    private void stopReceivers() {
        LocalBroadcastManager.getInstance(parentActivity).unregisterReceiver(connectionChangeReceiver);
        if (mIsReceiverRegistered) {
            parentActivity.unregisterReceiver(classChangeReceiver);
            classChangeReceiver = null;
            mIsReceiverRegistered = false;
        }
    }

}

/*
 * Lets the user pick a parent to chat with. On each resume it loads the first page of the
 * provider's parent contacts with the loading indicator, and on a swipe it loads them without it.
 * The result goes to ParentContactsAdapter. A contact tap makes the adapter build a ChatBean and
 * call openChatMessages here, which opens the details screen and closes this one. A failed request
 * only hides the indicators and leaves the list as it was.
 */
package com.zenmevan.icareteachersc.messaging.contacts;

import android.content.Intent;
import android.os.Bundle;

import com.raltazo.kidsprovider.beans.messaging.ChatBean;
import com.raltazo.kidsprovider.beans.messaging.ParentContactBean;
import com.raltazo.kidsprovider.beans.messaging.ParentContactsListResponseBean;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.databinding.ActivityChatContactsBinding;
import com.zenmevan.icareteachersc.messaging.MessagingCustomActivity;
import com.zenmevan.icareteachersc.messaging.details.ParentMessagingDetailsActivity;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatContactsActivity extends MessagingCustomActivity {

    private ArrayList<ParentContactBean> contactsList;
    private ParentContactsAdapter contactsAdapter;
    private ActivityChatContactsBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity is the adapter's navigator, so contact taps land in openChatMessages
        // below.
        contactsAdapter = new ParentContactsAdapter(this);
        binding.rvParentContacts.setAdapter(contactsAdapter);
    }

    @Override
    public void setContentView() {
        binding = ActivityChatContactsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        getContactsList(true);
    }

    @Override
    public void refreshData() {
        getContactsList(false);
    }

    private void getContactsList(boolean showIndicator) {

        if (showIndicator)
            showLoading();
        // A single page of contacts; no further pages are requested.
        int pageIndex = 0;
        int pageSize = ConstantValues.DEFAULT_FETCH_COUNT;

        // Uses the same provider id and paging as the chat list request, but against the contacts
        // endpoint.
        retrofit.create(HttpUtils.class).getCenterParentMessagingContactsList(
                application.preferenceAccess.getProviderId(),
                pageIndex,
                pageSize).enqueue(new Callback<ParentContactsListResponseBean>() {

            @Override
            public void onResponse(Call<ParentContactsListResponseBean> call, Response<ParentContactsListResponseBean> response) {
                dismissLoading();
                // A null body keeps the previous contacts, and updateData also ignores null data
                // inside a body.
                if (response.body() != null) {
                    contactsList = response.body().data;
                    contactsAdapter.updateData(contactsList);
                }
            }

            @Override
            public void onFailure(Call<ParentContactsListResponseBean> call, Throwable t) {
                dismissLoading();
            }
        });
    }

    @Override
    public void openChatMessages(ChatBean chat) {
        Intent intent = new Intent(this, ParentMessagingDetailsActivity.class);
        intent.putExtra(ConstantValues.INTENT_KEY_CHAT_OBJECT, chat);
        startActivity(intent);
        // Finishing this screen means Back from the chat returns to the chat list rather than to
        // the picker.
        finish();
    }
}

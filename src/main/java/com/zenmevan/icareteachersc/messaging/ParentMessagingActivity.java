/*
 * Lists the provider's chats with parents and opens either a chat or the contacts picker. Each
 * time the screen resumes it refetches the first page with the loading indicator. A swipe
 * refetches it without that indicator, because the refresh layout shows its own spinner. A
 * successful response replaces the adapter's list, and a failure shows a server-error toast. The
 * activity is also the adapter's navigator, so row taps come back to openChatMessages.
 */
package com.zenmevan.icareteachersc.messaging;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.raltazo.kidsprovider.beans.messaging.ChatBean;
import com.raltazo.kidsprovider.beans.messaging.ChatsListResponseBean;
import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.databinding.ActivityMessagingBinding;
import com.zenmevan.icareteachersc.messaging.contacts.ChatContactsActivity;
import com.zenmevan.icareteachersc.messaging.details.ParentMessagingDetailsActivity;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentMessagingActivity extends MessagingCustomActivity {

    private ArrayList<ChatBean> chatsList;
    private ChatTitleAdapter chatsAdapter;
    private ActivityMessagingBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding is already set here because super.onCreate called setContentView.
        chatsAdapter = new ChatTitleAdapter(this, this);
        binding.rvChats.setAdapter(chatsAdapter);

        binding.btnNewChat.setOnClickListener(v -> {
            openContactsActivity();
        });
    }

    @Override
    public void setContentView() {
        binding = ActivityMessagingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first open and again after returning from a chat or the contacts screen, so
        // unread counts and latest messages are refetched.
        getChatsList(true);
    }

    @Override
    public void refreshData() {
        getChatsList(false);
    }

    private void getChatsList(boolean showIndicator) {

        if (showIndicator)
            showLoading();
        // A single page of chats; no further pages are requested.
        int pageIndex = 0;
        int pageSize = ConstantValues.DEFAULT_FETCH_COUNT;

        // The provider id from stored preferences selects whose chats the server returns.
        retrofit.create(HttpUtils.class).getCenterChatsList(
                application.preferenceAccess.getProviderId(),
                pageIndex,
                pageSize).enqueue(new Callback<ChatsListResponseBean>() {

            @Override
            public void onResponse(Call<ChatsListResponseBean> call, Response<ChatsListResponseBean> response) {
                // Called first in both callbacks so that neither indicator stays visible, whatever
                // the outcome.
                dismissLoading();
                // A null body leaves the current list on screen unchanged.
                if (response.body() != null) {
                    chatsList = response.body().data;
                    chatsAdapter.updateData(chatsList);
                }
            }

            @Override
            public void onFailure(Call<ChatsListResponseBean> call, Throwable t) {
                dismissLoading();
                Toast.makeText(ParentMessagingActivity.this, R.string.servererror, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void openContactsActivity() {
        Intent intent = new Intent(ParentMessagingActivity.this, ChatContactsActivity.class);
        startActivity(intent);
    }

    @Override
    public void openChatMessages(ChatBean chat) {
        Intent intent = new Intent(this, ParentMessagingDetailsActivity.class);
        // The chat travels as an intent extra under this key, so ChatBean must be a type an Intent
        // can carry (Serializable or Parcelable).
        intent.putExtra(ConstantValues.INTENT_KEY_CHAT_OBJECT, chat);
        startActivity(intent);
    }
}

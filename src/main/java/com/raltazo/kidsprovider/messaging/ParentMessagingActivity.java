/*
 * Shows the provider's chat list and opens either a single conversation or the contact picker. The
 * base onCreate inflates and binds the layout, after which the adapter and the new-chat button are
 * set up. Each onResume and each swipe refresh reloads the list through Retrofit, replacing the
 * adapter data on success. openChatMessages passes the chosen chat to the details screen as an
 * intent extra.
 */
package com.raltazo.kidsprovider.messaging;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.messaging.ChatBean;
import com.raltazo.kidsprovider.beans.messaging.ChatsListResponseBean;
import com.raltazo.kidsprovider.commons.ConstantStrings;
import com.raltazo.kidsprovider.messaging.contacts.ChatContactsActivity;
import com.raltazo.kidsprovider.messaging.details.ParentMessagingDetailsActivity;
import com.raltazo.kidsprovider.utils.HttpUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentMessagingActivity extends MessagingCustomActivity {
    @BindView(R.id.rvChats)
    RecyclerView rvChats;
    @BindView(R.id.btnNewChat)
    FloatingActionButton btnNewChat;
    private ChatTitleAdapter chatsAdapter;
    private ArrayList<ChatBean> chatsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first: it calls setContentView and binds rvChats and btnNewChat,
        // which are null until then.
        super.onCreate(savedInstanceState);

        chatsAdapter = new ChatTitleAdapter(this, this);
        rvChats.setAdapter(chatsAdapter);
        btnNewChat.setOnClickListener(view -> openContactsActivity());
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_messaging);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list after returning from a conversation or the
        // contact picker, with the full-screen indicator shown.
        getChatsList(true);
    }

    @Override
    public void refreshData() {
        // Passes false because the swipe gesture already shows its own spinner.
        getChatsList(false);
    }

    private void getChatsList(boolean showLoading) {
        if(showLoading) showLoading();

        retrofit.create(HttpUtils.class)
                .getCenterChatsList(application.preferenceAccess.getProviderId(), 0, 1000)
                .enqueue(new Callback<ChatsListResponseBean>() {
                    @Override
                    public void onResponse(Call<ChatsListResponseBean> call, Response<ChatsListResponseBean> response) {
                        // Loading is dismissed for any response, including error statuses; a null
                        // body, as Retrofit gives for non-success responses, leaves the current
                        // list untouched.
                        dismissLoading();

                        if(response.body() != null) {
                            chatsList = response.body().data;
                            chatsAdapter.updateData(chatsList);
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatsListResponseBean> call, Throwable t) {
                        // On network failure the indicator is hidden and the previous list stays
                        // on screen.
                        dismissLoading();
                    }
                });
    }

    @Override
    public void openContactsActivity() {
        startActivity(new Intent(this, ChatContactsActivity.class));
    }

    @Override
    public void openChatMessages(ChatBean chat) {
        Intent intent = new Intent(this, ParentMessagingDetailsActivity.class);
        intent.putExtra(ConstantStrings.INTENT_KEY_CHAT_OBJECT, chat);
        startActivity(intent);
    }
}

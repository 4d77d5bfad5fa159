/*
 * Shows one chat thread between the care center and a single parent, identified by the ChatBean
 * passed in the starting Intent, and lets the provider read it, reply and attach files. Messages
 * are loaded through Retrofit into messagesList, which is kept newest-first at index 0 and handed
 * to ChatMessagesAdapter after every change, while a reversed RecyclerView layout shows index 0 at
 * the bottom. A Firebase listener on the care center's node triggers a fetch of unread messages,
 * which are merged into the same list, and any unread message not sent by the center is reported
 * back as read. Text replies are inserted into the list before the request is sent and removed
 * again if it fails. Attachments come from the camera, the gallery or a document picker and go to
 * MessageAttachmentActivity, whose sent message returns through onActivityResult; shared
 * attachments are saved with DownloadManager once storage permission is granted.
 */
package com.zenmevan.icareteachersc.messaging.details;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.ResponseObjectBean;
import com.raltazo.kidsprovider.beans.UpdateStatusBean;
import com.zenmevan.icareteachersc.beans.homework.AttachedObjectBean;
import com.raltazo.kidsprovider.beans.messaging.ChatBean;
import com.raltazo.kidsprovider.beans.messaging.MessageAttachmentBean;
import com.raltazo.kidsprovider.beans.messaging.MessageBean;
import com.raltazo.kidsprovider.beans.messaging.MessagePostObject;
import com.raltazo.kidsprovider.beans.messaging.MessagePostResponseObject;
import com.raltazo.kidsprovider.beans.messaging.MessagesListResponseBean;
import com.zenmevan.icareteachersc.beans.pushnotification.PushNotificationBean;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.customwidgets.ReverseStickyHeaderDecoration;
import com.zenmevan.icareteachersc.databinding.ActivityMessagingDetailsBinding;
import com.zenmevan.icareteachersc.extensions.ActivityExtensionsKt;
import com.zenmevan.icareteachersc.main.MainActivity;
import com.zenmevan.icareteachersc.messaging.MessagingCustomActivity;
import com.zenmevan.icareteachersc.messaging.details.attachment.AttachmentPreviewDialog;
import com.zenmevan.icareteachersc.messaging.details.attachment.MessageAttachmentActivity;
import com.raltazo.kidsprovider.notification.PushNotificationService;
import com.zenmevan.icareteachersc.utils.DateUtils;
import com.zenmevan.icareteachersc.utils.FileUtils;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.zenmevan.icareteachersc.utils.IntentUtils;
import com.zenmevan.icareteachersc.utils.MessagingUtils;
import com.zenmevan.icareteachersc.utils.PermissionUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields application, retrofit, tvMessagingTitle and allDataLoaded, and the showLoading and
 * dismissLoading calls, are not declared here and come from MessagingCustomActivity.
 */
public class ParentMessagingDetailsActivity extends MessagingCustomActivity {

    private ActivityMessagingDetailsBinding binding;

    private ChatMessagesAdapter messagesAdapter;
    private ReverseStickyHeaderDecoration listDecoration;
    private AttachmentPreviewDialog attachmentDialog;
    private BottomSheetDialog dialog;

    /**
     * Last snapshot of the adapter's message groups; the data observer compares against it so the
     * sticky header decoration is rebuilt only when the grouping really changes.
     */
    private ArrayList<String> messageGroups = new ArrayList<>();
    /**
     * Shared by the initial load, the unread merge, posting and the attachment result; new items
     * always go to index 0, so index 0 is the newest message.
     */
    private ArrayList<MessageBean> messagesList = new ArrayList<>();

    /**
     * Set by createImageFile just before the camera starts and read when the camera result
     * returns, because the photo goes to this file rather than into the result Intent.
     */
    private String mCurrentPhotoPath;
    private DownloadManager mDownloadManager;
    /**
     * Held across the storage permission request so proceedDownload can still find the attachment
     * when the grant arrives in onRequestPermissionsResult.
     */
    private MessageAttachmentBean attachmentToDownload;
    private ChatBean chat;

    // Firebase
    private final DatabaseReference firebaseRef = FirebaseDatabase.getInstance()
            .getReferenceFromUrl("https://YOUR_FIREBASE_PROJECT.firebaseio.com/iCareKids/Messaging/ActionLog/");

    /**
     * One child node per care center id; kept together with firebaseListener so onDestroy can
     * detach exactly this listener.
     */
    private DatabaseReference careCenterRef;
    private ValueEventListener firebaseListener;

    /**
     * Stays false until the first full message list arrives; until then Firebase changes are
     * ignored, which also skips the initial callback a ValueEventListener gets on attach.
     */
    private boolean firstLoaded;

    @Override
    public void setContentView() {
        // binding is assigned only here, and onCreate reads it right after super.onCreate, so this
        // must have run before that point.
        binding = ActivityMessagingDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is attached before the first load, but the firstLoaded guard keeps it from
        // merging into a list that is not loaded yet.
        initFireBase();

        messagesAdapter = new ChatMessagesAdapter(this, this);
        binding.rvChatMessages.setAdapter(messagesAdapter);

        attachmentDialog = new AttachmentPreviewDialog(this, binding.rootView, this);
        mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        binding.btnMessageAttachment.setOnClickListener(clickedView -> {
            showAttachmentOptions();
        });

        binding.btnSendMessage.setOnClickListener(clickedView -> {
            // The text is read before clearText empties the box; if the post fails, onPostFailed
            // can put it back.
            if (!GeneralUtils.isNullOrEmpty(binding.etMessageBox.getText().toString())) {
                postMessage(binding.etMessageBox.getText().toString());
                clearText();
            }
        });

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvChatMessages.getLayoutManager();
        // Reversed so position 0, where every new message is inserted, is drawn at the bottom of
        // the chat.
        if (layoutManager != null) layoutManager.setReverseLayout(true);

        // The chat object must be in the Intent; parentName becomes the title and parentID is sent
        // with every request from this screen.
        chat = (ChatBean) getIntent().getSerializableExtra(ConstantValues.INTENT_KEY_CHAT_OBJECT);
        tvMessagingTitle.setText(chat.parentName);

        // true shows the loading indicator; refreshData reloads with false so no indicator
        // appears.
        getChatMessagesList(true);

        messagesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (!messageGroups.equals(messagesAdapter.getMessageGroups())) {
                    // A copy is stored so that later changes to the list the adapter returned
                    // cannot alter the snapshot used for comparison.
                    messageGroups = new ArrayList<>(messagesAdapter.getMessageGroups());
                    binding.rvChatMessages.removeItemDecoration(listDecoration);
                    listDecoration = new ReverseStickyHeaderDecoration<>(messagesAdapter);
                    binding.rvChatMessages.addItemDecoration(listDecoration);
                }
            }
        });

        // The attachment type sheet is built once here, opened by showAttachmentOptions and closed
        // in proceedToChooser.
        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_attachment_types, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);

        // Set event listener for EditText to disable button while text is empty.
        binding.etMessageBox.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                validateText();
            }
        });

        // Run once at start so the send button begins disabled while the box is empty.
        validateText();
    }

    /**
     * Any character counts, so a box holding only spaces enables the button; the click handler
     * then decides whether to post.
     */
    private void validateText() {
        binding.btnSendMessage.setEnabled(binding.etMessageBox.getText().length() > 0);
    }

    private void initFireBase() {
        // Any change anywhere under this care center's node fires onDataChange once.
        careCenterRef = firebaseRef.child(String.valueOf(application.preferenceAccess.getCareCenterId()));
        firebaseListener = careCenterRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Before the first full load there is nothing to merge into, so changes
                        // are dropped rather than fetched.
                        if (firstLoaded) {
                            loadUnreadMessagesData();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Detaching here stops Firebase from calling into a destroyed activity; both checks cover
        // a destroy before initFireBase finished.
        if (careCenterRef != null && firebaseListener != null) careCenterRef.removeEventListener(firebaseListener);
        super.onDestroy();
    }

    @Override
    public void refreshData() {
        getChatMessagesList(false);
    }

    /**
     * Fetches the first page, offset 0 up to DEFAULT_FETCH_COUNT, in every message state and
     * replaces messagesList with it. A null body leaves the current list as it is, and in every
     * case the loading indicator is dismissed.
     */
    private void getChatMessagesList(boolean isLoading) {
        if (isLoading) showLoading();

        // This matches the call in loadUnreadMessagesData except for the message state asked for.
        retrofit.create(HttpUtils.class)
                .getChatMessages(chat.parentID, ConstantValues.MESSAGE_STATES_ALL, 0, ConstantValues.DEFAULT_FETCH_COUNT)
                .enqueue(new Callback<MessagesListResponseBean>() {
                    @Override
                    public void onResponse(Call<MessagesListResponseBean> call, Response<MessagesListResponseBean> response) {
                        dismissLoading();
                        if (response.body() != null) {
                            // An empty first page marks all data as loaded.
                            allDataLoaded = response.body().data.isEmpty();
                            // From here on, Firebase changes lead to loadUnreadMessagesData.
                            firstLoaded = true;
                            // The list is replaced, not merged, so messages added locally since
                            // the request began are dropped in favour of the server's list.
                            messagesList = response.body().data;
                            messagesAdapter.updateData(messagesList);
                            checkUnreadMessages();
                        }
                    }

                    @Override
                    public void onFailure(Call<MessagesListResponseBean> call, Throwable t) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Fetches only unread messages and prepends those that MessagingUtils.isAvailable does not
     * find in messagesList by messageID. Each is inserted at index 0 in response order, so a
     * response [A, B] with neither present gives [B, A, old...]. An empty response changes nothing
     * and sends no read update.
     */
    private void loadUnreadMessagesData() {
        retrofit.create(HttpUtils.class)
                .getChatMessages(chat.parentID, ConstantValues.MESSAGE_STATES_UNREAD, 0, ConstantValues.DEFAULT_FETCH_COUNT)
                .enqueue(new Callback<MessagesListResponseBean>() {
                    @Override
                    public void onResponse(Call<MessagesListResponseBean> call, Response<MessagesListResponseBean> response) {
                        dismissLoading();
                        if (response.body() != null) {
                            ArrayList<MessageBean> newNotifications = response.body().data;
                            if (newNotifications.size() > 0) {
                                for (MessageBean temp : newNotifications) {
                                    if (!MessagingUtils.Companion.isAvailable(temp.messageID, messagesList)) messagesList.add(0, temp);
                                }
                                messagesAdapter.updateData(messagesList);
                                checkUnreadMessages();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MessagesListResponseBean> call, Throwable t) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Sends at most one read update, and only when some message is unread and not from the center;
     * updateReadState then collects every such id.
     */
    private void checkUnreadMessages() {
        for (MessageBean temp : messagesList) {
            if (!temp.isRead && !temp.isCenter) {
                updateReadState();
                break;
            }
        }
    }

    /**
     * Marks every unread incoming message as read on the server in one request for this care
     * center. The local isRead flags are left as they are, so only a later fetch reflects the new
     * state. The response is used only to dismiss the loading indicator.
     */
    private void updateReadState() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (MessageBean temp : messagesList) {
            if (!temp.isRead && !temp.isCenter) ids.add(temp.messageID);
        }
        UpdateStatusBean item = new UpdateStatusBean(application.preferenceAccess.getCareCenterId(), ids, ConstantValues.MESSAGE_STATES_READ);
        retrofit.create(HttpUtils.class)
                .updateMessagesReadState(item)
                .enqueue(new Callback<ResponseObjectBean>() {
                    @Override
                    public void onResponse(Call<ResponseObjectBean> call, Response<ResponseObjectBean> response) {
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Call<ResponseObjectBean> call, Throwable t) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Posts a text reply for this center, provider and parent. A local MessageBean stamped with
     * the current UTC time in MM/dd/yyyy HH:mm:ss is shown at once; the same object is later given
     * its server id or removed again.
     */
    private void postMessage(String text) {
        MessagePostObject item = new MessagePostObject();
        item.centerID = application.preferenceAccess.getCareCenterId();
        item.userID = application.preferenceAccess.getProviderId();
        item.parentID = chat.parentID;
        item.messageBody = text;

        MessageBean currentMessage = new MessageBean(
                item.centerID, item.parentID,
                DateUtils.getCurrentUtcTime("MM/dd/yyyy HH:mm:ss"),
                true, text, application.cachingPreferences.getProviderName()
        );
        // Inserted before the request is sent so the message appears immediately; currentMessage
        // is the reference the callbacks update or remove.
        messagesList.add(0, currentMessage);
        messagesAdapter.updateData(messagesList);

        retrofit.create(HttpUtils.class)
                .postParentMessage(item)
                .enqueue(new Callback<MessagePostResponseObject>() {
                    @Override
                    public void onResponse(Call<MessagePostResponseObject> call, Response<MessagePostResponseObject> response) {
                        if (response.body() != null) {
                            // 200 keeps the message and stores its new id; 403 leaves the screen;
                            // any other code or a null body removes it through onPostFailed.
                            if (response.body().responseCode == 200) {
                                // The id is known only now, so the push notification cannot be
                                // sent before this point.
                                currentMessage.messageID = response.body().data;
                                sendPushNotification(currentMessage.messageID);
                            } else if (response.body().responseCode == 403) {
                                Toast.makeText(ParentMessagingDetailsActivity.this, R.string.message_send_forbidden, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(ParentMessagingDetailsActivity.this, MainActivity.class);
                                // NEW_TASK together with CLEAR_TASK clears the back stack, so the
                                // user cannot return to this chat with Back.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                onPostFailed(currentMessage, text);
                            }
                        } else {
                            onPostFailed(currentMessage, text);
                        }
                    }

                    @Override
                    public void onFailure(Call<MessagePostResponseObject> call, Throwable t) {
                        dismissLoading();
                        // Network failure takes the same path as a rejected post.
                        onPostFailed(currentMessage, text);
                    }
                });
    }

    /**
     * remove(Object) drops the first element equal to message. The text is restored only when the
     * box is empty so anything typed since sending is not overwritten.
     */
    private void onPostFailed(MessageBean message, String text) {
        // The unsent message is taken off the list and its text is put back in an empty box.
        messagesList.remove(message);
        messagesAdapter.updateData(messagesList);
        if (binding.etMessageBox.getText().length() == 0) binding.etMessageBox.setText(text);
    }

    /**
     * Called after a text reply gets its server id and after a message returns from the attachment
     * screen, so the notification always carries a server message id.
     */
    private void sendPushNotification(Integer messageId) {
        PushNotificationBean item = new PushNotificationBean(
                application.preferenceAccess.getCareCenterId(),
                messageId, ConstantValues.NOTIFICATION_TYPE_MESSAGES
        );

        Intent serviceIntent = new Intent(this, PushNotificationService.class);
        // The service receives the whole PushNotificationBean.
        serviceIntent.putExtra(PushNotificationService.TAG_NOTIFICATION_DATA, item);
        startService(serviceIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ConstantValues.REQUEST_CAMERA) {
            // The camera wrote to the file from createImageFile, so its path is used and the
            // result Intent is ignored.
            if (resultCode == RESULT_OK && mCurrentPhotoPath != null) {
                updatePendingObject(Uri.fromFile(new File(mCurrentPhotoPath)), true);
            }
        } else if (requestCode == ConstantValues.REQUEST_DOCUMENTS) {
            if (resultCode == RESULT_OK && data != null) {
                // Documents above MAX_DOCUMENT_SIZE are refused; a size of zero or less means it
                // could not be read and shows the size error instead.
                Double transformedSize = GeneralUtils.getFileSize(this, data.getData());
                if (transformedSize > 0) {
                    if (transformedSize <= ConstantValues.MAX_DOCUMENT_SIZE) {
                        updatePendingObject(data.getData(), false);
                    } else {
                        Toast.makeText(this,
                                String.format(getString(R.string.max_document_size_alert), 5),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.document_size_error), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == ConstantValues.REQUEST_SELECT_IMAGE_IN_ALBUM) {
            // The gallery result must carry a Uri; a cancelled pick or an empty result does
            // nothing.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                updatePendingObject(data.getData(), true);
            }
        } else if (requestCode == ConstantValues.REQUEST_MESSAGE_WITH_ATTACHMENT) {
            if (resultCode == RESULT_OK && data != null) {
                // MessageAttachmentActivity hands back the message it sent, which is shown at
                // index 0 and announced with its messageID.
                MessageBean item = (MessageBean) data
                        .getSerializableExtra("ARG_MESSAGE_OBJECT");
                if (item != null) {
                    messagesList.add(0, item);
                    messagesAdapter.updateData(messagesList);
                    sendPushNotification(item.messageID);
                }
                // The box is cleared even when no message came back, because its text was passed
                // on as ARG_TEXT.
                clearText();
            }
        }
    }

    /*
     * Action from the adapter.
     * */

    @Override
    public void onAttachmentClick(MessageAttachmentBean bean) {
        // Opens the preview; onBackPressed closes it before leaving the screen.
        attachmentDialog.show(bean);
    }

    @Override
    public void downloadAttachment(MessageAttachmentBean bean) {
        // A null bean is ignored and leaves any earlier attachmentToDownload in place.
        if (bean == null) return;

        attachmentToDownload = bean;
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            proceedDownload();
        } else {
            // Once answered, onRequestPermissionsResult continues with proceedDownload under
            // REQUEST_ATTACHMENT_DOWNLOAD.
            PermissionUtils.requirePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionUtils.REQUEST_ATTACHMENT_DOWNLOAD);
        }
    }

    @Override
    public void addTextToClipBoard(String text) {
        // Any exception is swallowed, in which case no toast or vibration follows; on success the
        // copied text carries an empty clip label.
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", text);
            clipboard.setPrimaryClip(clip);
            ActivityExtensionsKt.shortToast(this, getString(R.string.action_message_copied));
            ActivityExtensionsKt.vibrate(this, 50L);
        } catch (Exception ignored) {
        }
    }

    /*
     *  Handle Android permissions.
     * */

    @Override
    public void onBackPressed() {
        // Back first closes an open attachment preview and only leaves the screen when none is
        // showing.
        if (!attachmentDialog.isShowing())
            super.onBackPressed();
        else attachmentDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.REQUEST_CAMERA_PERMISSIONS:
                // For the camera request the array is [READ_EXTERNAL_STORAGE, CAMERA], so
                // grantResults[0] covers only storage; both permissions are checked again before
                // the camera starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA) && PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        dispatchTakePictureIntent();
                    }
                }
                break;
            case PermissionUtils.REQUEST_ATTACHMENT_DOWNLOAD:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Continues with the attachment saved by downloadAttachment.
                    proceedDownload();
                }
                break;
            case PermissionUtils.REQUEST_GALLERY_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The camera needs both camera and storage read permission; when either is missing both are
     * requested together.
     */
    void openCamera() {
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA)
                && PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            dispatchTakePictureIntent();
        } else {
            PermissionUtils.requirePermission(this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PermissionUtils.REQUEST_CAMERA_PERMISSIONS);
        }
    }

    void openDocumentChooser() {
        Intent takeIntent = IntentUtils.getFileChooserIntent();
        // The picker is started only when some app can handle it; otherwise nothing happens.
        if (takeIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takeIntent, ConstantValues.REQUEST_DOCUMENTS);
        }
    }

    void openGallery() {
        Intent takeIntent = new Intent(Intent.ACTION_GET_CONTENT);
        takeIntent.setType("image/*");
        if (takeIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takeIntent, ConstantValues.REQUEST_SELECT_IMAGE_IN_ALBUM);
        }
    }

    /**
     * Passes the picked file, the chat and the text currently in the box to
     * MessageAttachmentActivity. The cast means AttachedObjectBean must implement Parcelable or a
     * ClassCastException follows, and a null bean sends only the chat and text.
     */
    @Override
    public void renderAttachedObject(AttachedObjectBean bean) {
        Intent intent = new Intent(this, MessageAttachmentActivity.class);
        if (bean != null) {
            intent.putExtra("ARG_ATTACHED_OBJECT", (Parcelable) bean);
        }
        intent.putExtra(ConstantValues.INTENT_KEY_CHAT_OBJECT, chat);
        intent.putExtra("ARG_TEXT", binding.etMessageBox.getText().toString());
        startActivityForResult(intent, ConstantValues.REQUEST_MESSAGE_WITH_ATTACHMENT);
    }

    @Override
    public void showAttachmentOptions() {
        dialog.show();
    }

    private void proceedDownload() {
        if (attachmentToDownload != null) {
            // An empty attachment title falls back to the empty_text string, which also becomes
            // the file name.
            String title = !attachmentToDownload.attachmentTitle.isEmpty()
                    ? attachmentToDownload.attachmentTitle : getString(R.string.empty_text);

            Uri uri = Uri.parse(attachmentToDownload.attachmentLink);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Wi-Fi or mobile data are allowed, but roaming is not, so a roaming download waits.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle(title);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            // The title is made into a single file name inside the public Downloads folder.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" + toDownloadFileName(title));
            mDownloadManager.enqueue(request);
        }
    }

    /**
     * Replaces slashes and backslashes with underscores, so "a/b\c" becomes "a_b_c" and cannot
     * leave the Downloads folder. A name that is exactly "." or ".." becomes "_" or "__"; all
     * other names pass through unchanged.
     */
    private String toDownloadFileName(String title) {
        String name = title.replace('/', '_').replace('\\', '_');
        if (name.equals(".") || name.equals("..")) {
            name = name.replace('.', '_');
        }
        return name;
    }

    /**
     * The output file is created before the camera starts so its path is stored in
     * mCurrentPhotoPath; the camera gets a FileProvider content Uri for it through EXTRA_OUTPUT.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            Uri photoURI = FileProvider.getUriForFile(this,
                    FileUtils.getFileProviderName(),
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, ConstantValues.REQUEST_CAMERA);
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // createTempFile adds a unique part between prefix and suffix, so two photos taken in the
        // same second still get different files; they live in the app's own external pictures
        // folder.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );

        // Stored so onActivityResult can find the photo after the camera returns.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    // Dialog actions.
    public void proceedToChooser(View view) {
        // The sheet's choices are told apart by view tag: "1" opens the camera, "2" the gallery
        // and "3" the document picker; any other tag only closes the sheet.
        Object tag = view.getTag();
        if ("1".equals(tag)) {
            openCamera();
        } else if ("2".equals(tag)) {
            openGallery();
        } else if ("3".equals(tag)) {
            openDocumentChooser();
        }

        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Builds a not-yet-uploaded attachment from the picked Uri, fills its name and extension
     * through FileUtils, whose return value replaces the bean, and opens the attachment screen
     * with it.
     */
    void updatePendingObject(Uri uri, boolean isImage) {
        AttachedObjectBean bean = new AttachedObjectBean();
        bean.isImage = isImage;
        bean.isUploaded = false;
        bean.attachmentUri = uri;
        bean = FileUtils.getFileNameAndExtension(this, bean);
        renderAttachedObject(bean);
    }

    /**
     * Setting empty text also fires the TextWatcher, so validateText disables the send button.
     */
    void clearText() {
        binding.etMessageBox.setText("");
    }
}

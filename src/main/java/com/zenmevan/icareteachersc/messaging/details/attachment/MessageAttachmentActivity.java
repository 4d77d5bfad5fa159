/*
 * Shows a preview of one chat attachment, lets the user add a text, and uploads both as a
 * multipart request. On success it hands the new message back to the calling screen. onCreate
 * reads the chat and the attachment from the intent and wires the buttons. onPostCreate defers
 * setupView, which draws either the image or a file-type icon and then unlocks the controls. Send
 * puts the screen into its loading state, then runs sendMessage. The request is built by
 * getRequestBody, and the reply leads to messageSuccess, messageFailure or a restart of
 * MainActivity. The shared isLoading flag locks back navigation while a request is in flight.
 */
package com.zenmevan.icareteachersc.messaging.details.attachment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.BaseResponseObject;
import com.zenmevan.icareteachersc.beans.homework.AttachedObjectBean;
import com.raltazo.kidsprovider.beans.files.FileBean;
import com.raltazo.kidsprovider.beans.messaging.ChatBean;
import com.raltazo.kidsprovider.beans.messaging.MessageAttachmentBean;
import com.raltazo.kidsprovider.beans.messaging.MessageBean;
import com.raltazo.kidsprovider.beans.messaging.MessagePostResponseBean;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.databinding.ActivityMessageAttachmentBinding;
import com.zenmevan.icareteachersc.main.MainActivity;
import com.zenmevan.icareteachersc.messaging.MessagingCustomActivity;
import com.zenmevan.icareteachersc.utils.BitmapUtils;
import com.zenmevan.icareteachersc.utils.DateUtils;
import com.zenmevan.icareteachersc.utils.FileUtils;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MessageAttachmentActivity extends MessagingCustomActivity {
    public static final String ARG_ATTACHED_OBJECT = "ARG_ATTACHED_OBJECT";
    public static final String ARG_TEXT = "ARG_TEXT";
    public static final String ARG_MESSAGE_OBJECT = "ARG_MESSAGE_OBJECT";
    /**
     * Read by onBackPressed to block leaving during an upload; it is only changed through
     * setIsLoadingState.
     */
    protected Boolean isLoading = false;
    private ActivityMessageAttachmentBinding binding;
    protected Retrofit retrofit;
    protected ChatBean chat;

    /**
     * Comes from the intent; when null, setupView returns at once and sendMessage adds no
     * attachment bean to the message.
     */
    protected AttachedObjectBean pendingAttachedObject;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The five-minute read timeout gives a slow file upload time to get a server reply before
        // onFailure fires.
        retrofit = RetrofitUtils.getRetrofit(this, new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.MINUTES).connectTimeout(1, TimeUnit.MINUTES)
                .build());

        // The chat's parentID is used twice: in the MessageBean returned to the caller and in the
        // parent_id form field.
        chat = (ChatBean) getIntent().getSerializableExtra(ConstantValues.INTENT_KEY_CHAT_OBJECT);
        pendingAttachedObject = getIntent().getParcelableExtra(ARG_ATTACHED_OBJECT);
        handler = new Handler();
        // Close goes through onBackPressed, so it also does nothing while isLoading is true.
        binding.btnCloseAttachment.setOnClickListener(v -> onBackPressed());
        binding.etMessageText.setText(getIntent().getStringExtra(ARG_TEXT));

        binding.btnSendMessage.setOnClickListener(v -> {
            String msg = binding.etMessageText.getText().toString().trim();
            // Length is checked after trimming, so text made only of spaces shows the empty-note
            // warning.
            if (msg.length() > 0) {
                setIsLoadingState(true);
                // msg is already trimmed. sendMessage runs on a later main-thread message, after
                // setIsLoadingState has disabled the inputs and shown the spinner.
                handler.postDelayed(() -> sendMessage(msg.trim()), 50);
            } else
                Toast.makeText(this, getString(R.string.warning_empty_note),
                        Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // setupView runs 10 ms later on the main handler. It ends by calling
        // setIsLoadingState(false), which enables the controls according to the current text.
        handler.postDelayed(this::setupView, 10);
    }

    // Set up the view based on recently selected attachment
    private void setupView() {
        if (pendingAttachedObject == null)
            return;
        if (pendingAttachedObject.isImage) {
            binding.tvAttachmentTitle.setVisibility(View.GONE);
            binding.imgMessageAttachment.setZoomable(true);

            // A bitmap is decoded from the URI only when none was passed in. It is downsampled
            // with a target of 500 and then rotated to match the source. Any exception is
            // swallowed, so the view may receive a null or unrotated bitmap.
            if (pendingAttachedObject.imageBitmap == null && pendingAttachedObject.attachmentUri != null)
                try {
                    pendingAttachedObject.imageBitmap = BitmapUtils.decodeSampledBitmapFromStream(this,
                            pendingAttachedObject.attachmentUri, 500);

                    pendingAttachedObject.imageBitmap = BitmapUtils.rotateImage(this,
                            pendingAttachedObject.attachmentUri, pendingAttachedObject.imageBitmap);
                } catch (Exception ignored) {

                }


            binding.imgMessageAttachment.setImageBitmap(pendingAttachedObject.imageBitmap);
        } else {
            binding.tvAttachmentTitle.setVisibility(View.VISIBLE);
            binding.imgMessageAttachment.setZoomable(false);
            binding.tvAttachmentTitle.setText(pendingAttachedObject.fileTitle);

            int drawableID = R.drawable.ic_attachment_document_filled;

            // A non-image attachment must have an extension, or requireNonNull throws. Matching is
            // case-sensitive, so "PDF" or "Docx" falls to the default document icon.
            switch (Objects.requireNonNull(pendingAttachedObject.fileExtension)) {
                case "pdf":
                    drawableID = R.drawable.ic_attachment_pdf_filled;
                    break;
                case "doc":
                case "docx":
                    drawableID = R.drawable.ic_attachment_word_filled;
                    break;
                case "xls":
                case "xlsx":
                    drawableID = R.drawable.ic_attachment_excel_filled;
                    break;
                case "ppt":
                case "pptx":
                    drawableID = R.drawable.ic_attachment_power_point_filled;
                    break;
                default:
                    // Nothing
            }

            binding.imgMessageAttachment.setImageResource(drawableID);

        }
        // Revalidates on every edit, so the send button stays enabled only while the field has
        // text.
        binding.etMessageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateText();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setIsLoadingState(false);
    }

    private void validateText() {
        // This counts the untrimmed length, so text of only spaces enables the button. The click
        // handler then rejects it with the empty-note warning.
        boolean isValidName = binding.etMessageText.getText().length() > 0;
        binding.btnSendMessage.setEnabled(isValidName);
    }

    @Override
    public void setContentView() {
        binding = ActivityMessageAttachmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void refreshData() {

    }

    /**
     * Sending message to the server
     *
     * @param msg message text
     */
    private void sendMessage(String msg) {
        // Send message to the server
        // And listen for server response
        // On success, return that message to the calling screen
        MessageBean newMessage = new MessageBean(Integer.parseInt(application
                .preferenceAccess.getCareCenterId()), chat.parentID,
                DateUtils.getCurrentUtcTime("MM/dd/yyyy HH:mm:ss"), true, msg,
                application.cachingPreferences.getProviderName());
        // Attachment type code is 1 for images and 2 for any other file.
        if (pendingAttachedObject != null)
            newMessage.messageAttachment = new MessageAttachmentBean(pendingAttachedObject.fileTitle,
                    pendingAttachedObject.isImage ? 1 : 2);
        // The server receives the trimmed text plus the file that FileUtils prepares from the
        // pending attachment.
        HashMap<String, RequestBody> requestBody = getRequestBody(msg,
                FileUtils.prepareFile(this, pendingAttachedObject));
        retrofit.create(HttpUtils.class).postParentMessageWithAttachment(requestBody)
                .enqueue(new Callback<BaseResponseObject<MessagePostResponseBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponseObject<MessagePostResponseBean>> call,
                                           @NonNull Response<BaseResponseObject<MessagePostResponseBean>> response) {
                        // A missing body, a non-200 code other than 403, or 200 without data all
                        // end in messageFailure. Only 200 with data fills in the server IDs and
                        // finishes.
                        if (response.body() != null) {
                            // This is the code inside the response body, not the HTTP status.
                            if (response.body().responseCode == 200) {
                                if (response.body().data != null) {
                                    MessagePostResponseBean dataObj = response.body().data;
                                    newMessage.messageID = dataObj.messageID;
                                    newMessage.messageAttachment.attachmentID = dataObj.attachmentID;
                                    newMessage.messageAttachment.attachmentLink = dataObj.attachmentLink;
                                    messageSuccess(newMessage);
                                } else
                                    messageFailure();
                            } else if (response.body().responseCode == 403) {
                                Toast.makeText(MessageAttachmentActivity.this,
                                        R.string.message_send_forbidden, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(MessageAttachmentActivity.this,
                                        MainActivity.class);
                                // NEW_TASK together with CLEAR_TASK removes every activity in the
                                // task, so back cannot return to this chat after the forbidden
                                // reply.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else
                                messageFailure();
                        } else
                            messageFailure();
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponseObject<MessagePostResponseBean>> call,
                                          @NonNull Throwable t) {
                        // Covers network errors and bodies that could not be converted.
                        messageFailure();
                    }
                });
    }


    /**
     * Unlocks the controls so the user can edit and retry. The typed text is kept.
     */
    private void messageFailure() {
        setIsLoadingState(false);
        Toast.makeText(this, R.string.message_send_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * The caller receives RESULT_OK and reads the message under ARG_MESSAGE_OBJECT, with messageID
     * and attachment fields already filled from the server.
     */
    void messageSuccess(MessageBean message) {
        Intent intent = new Intent();
        intent.putExtra(ARG_MESSAGE_OBJECT, message);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back presses are silently ignored while a send is in progress.
        if (!isLoading)
            super.onBackPressed();
    }

    /**
     * Every text field is sent as text/plain, and device_type is fixed to "2".
     */
    private HashMap<String, RequestBody> getRequestBody(String msg, FileBean file) {
        HashMap<String, RequestBody> requestBodyMap = new HashMap<>();

        requestBodyMap.put("parent_id", RequestBody.create(MediaType.parse("text/plain"),
                chat.parentID));
        requestBodyMap.put("message_body", RequestBody.create(MediaType.parse("text/plain"),
                msg));
        requestBodyMap.put("device_type", RequestBody.create(MediaType.parse("text/plain"),
                String.valueOf(2)));
        requestBodyMap.put("provider_id", RequestBody.create(MediaType.parse("text/plain"),
                application.preferenceAccess.getProviderId()));

        if (file != null) {
            // The file name is the last path segment. For example, "/cache/a/photo.jpg" splits
            // into ["", "cache", "a", "photo.jpg"], and the last element, "photo.jpg", is used.
            List<String> fileNameArray = Arrays.asList(file.filePath.split("/"));
            String fileName = fileNameArray.get(fileNameArray.size() - 1);

            // The title part is keyed by the file name itself, not by a fixed field name.
            requestBodyMap.put(fileName, RequestBody.create(MediaType.parse("text/plain"),
                    file.fileTitle));

            File fileObj = new File(file.filePath);
            if (file.isImage) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), fileObj);
                // Retrofit puts the map key into name="...". This key closes that quote and
                // appends a filename, so the header becomes form-data; name="photo";
                // filename="photo.jpg". Without that filename the part is not seen as a file
                // upload.
                requestBodyMap.put("photo\"; filename=\"" + fileName, fileBody);
            } else {
                RequestBody fileBody = RequestBody.create(MediaType.parse("application/*"), fileObj);
                requestBodyMap.put("file\"; filename=\"" + fileName, fileBody);
            }
        }


        return requestBodyMap;
    }

    /**
     * Loading disables all three controls and turns the send button into an animated GIF spinner.
     * Unloading calls validateText first, so the send button comes back enabled only for non-empty
     * text. It then restores the send icon.
     */
    private void setIsLoadingState(boolean isLoading) {
        this.isLoading = isLoading;
        if (isLoading) {
            binding.etMessageText.setEnabled(false);
            binding.btnSendMessage.setEnabled(false);
            binding.btnCloseAttachment.setEnabled(false);
            Glide.with(binding.btnSendMessage).asGif()
                    .load(R.raw.circular_document_loading)
                    .into(binding.btnSendMessage);
        } else {
            validateText();
            binding.etMessageText.setEnabled(true);
            binding.btnCloseAttachment.setEnabled(true);
            Glide.with(binding.btnSendMessage)
                    .load(R.drawable.ic_send_white)
                    .into(binding.btnSendMessage);
        }
    }
}

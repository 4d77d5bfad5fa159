/*
 * Lists the navigation and attachment actions that messaging screens can react to. Every method
 * has an empty default body, so an implementer overrides only the actions it supports and the rest
 * do nothing.
 */
package com.raltazo.kidsprovider.messaging;

import com.raltazo.kidsprovider.beans.messaging.ChatBean;
import com.raltazo.kidsprovider.beans.messaging.MessageAttachmentBean;
import com.zenmevan.icareteachersc.beans.homework.AttachedObjectBean;

public interface MessagingNavigator {
    default void showAttachmentOptions() {}
    default void openContactsActivity() { }
    default void openChatMessages(ChatBean chat) {}
    default void dismissAttachmentActivity() {}
    default void renderAttachedObject(AttachedObjectBean attachment) {}
    default void onAttachmentClick(MessageAttachmentBean attachment) {}
    default void downloadAttachment(MessageAttachmentBean attachment) {}
    default void addTextToClipBoard(String text) {}
}

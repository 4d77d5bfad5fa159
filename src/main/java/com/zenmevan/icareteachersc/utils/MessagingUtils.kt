package com.zenmevan.icareteachersc.utils

import com.raltazo.kidsprovider.beans.messaging.MessageBean

/**
 * Messaging Utility Class
 */
class MessagingUtils {
    companion object {
        /**
         * True when the list already holds a message with this id.
         */
        fun isAvailable(messageID: Int?, messages: ArrayList<MessageBean>?): Boolean =
            messages?.any { it.messageID == messageID } ?: false
    }
}

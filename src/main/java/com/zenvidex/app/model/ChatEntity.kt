/*
 * Holds one chat message, its sender's details and topic, plus local send and read state;
 * Java-serializable.
 */
package com.zenvidex.app.model

import app.dalrotra.com.utils.MessageReadStatus
import app.dalrotra.com.utils.MessageSendStatus
import java.io.Serializable

class ChatEntity : Serializable {
    var chat_date: String? = null
    var chat_id: String? = null
    var chat_topic_id: String? = null
    var fullname: String? = null
    var username: String? = null
    var email: String? = null
    var photoUrl: String? = null
    var message: String? = null
    var active: Int? = 1
    /**
     * New messages start unsent and unread until code updates these flags.
     */
    var sendStatus = MessageSendStatus.UNSENT
    var readReadStatus = MessageReadStatus.UNREAD
}

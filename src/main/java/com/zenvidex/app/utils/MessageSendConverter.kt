/*
 * MessageSendStatus goes into Room as its constant's name and comes back through valueOf, which
 * rejects unmatched names.
 */
package com.zenvidex.app.utils

import android.arch.persistence.room.TypeConverter
import app.dalrotra.com.utils.MessageSendStatus

class MessageSendConverter {
    @TypeConverter
    fun toString(status: MessageSendStatus): String = status.name

    @TypeConverter
    fun toMessageSendStatus(value: String): MessageSendStatus = MessageSendStatus.valueOf(value)
}

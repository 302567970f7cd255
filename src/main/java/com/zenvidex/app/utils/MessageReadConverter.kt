/*
 * Room converters store MessageReadStatus as its enum name; valueOf reads it back, throwing on
 * unknown names.
 */
package com.zenvidex.app.utils

import android.arch.persistence.room.TypeConverter
import app.dalrotra.com.utils.MessageReadStatus

class MessageReadConverter {
    @TypeConverter
    fun toString(status: MessageReadStatus): String = status.name

    @TypeConverter
    fun toMessageStatus(value: String): MessageReadStatus = MessageReadStatus.valueOf(value)
}

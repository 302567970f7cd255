package app.dalrotra.com.utils

/**
 * Stored in chat_entity.readReadStatus by its name.
 */
enum class MessageReadStatus {
    READ, UNREAD
}

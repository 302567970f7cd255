package app.dalrotra.com.utils

/**
 * Stored in chat_entity.sendStatus by its name.
 */
enum class MessageSendStatus {
    UNSENT, SENT
}

package com.zenvidex.app.utils

/**
 * The body of "deductUIC": who pays for which chat topic.
 */
class UICDebitRequest {
    var email: String? = null
    var chat_topic_id: String? = null
}

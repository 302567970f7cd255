/*
 * Plain holder of four nullable strings, not stored in Room.
 */
package com.zenvidex.app.model

class FeedBackEntity {
    var contact: String? = null
    var email: String? = null
    var feedback: String? = null
    var fullname: String? = null
}

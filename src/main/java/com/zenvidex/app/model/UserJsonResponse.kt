/*
 * Server reply whose description field holds a user object rather than text.
 */
package com.zenvidex.app.model

class UserJsonResponse {
    var responseCode: String? = null
    var responseDescription: UserEntity? = null
}

/*
 * Plain holder of two nullable strings, not stored in Room.
 */
package com.zenvidex.app.model

class HireRequestEntity {
    var email: String? = null
    var hireType: String? = null
}

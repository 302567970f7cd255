/*
 * Holds a chat group's id, name and category; Java-serializable.
 */
package com.zenvidex.app.model

import java.io.Serializable

class ChatGroupEntity : Serializable {
    var group_id: String? = null
    var group_name: String? = null
    var category_id: String? = null
}

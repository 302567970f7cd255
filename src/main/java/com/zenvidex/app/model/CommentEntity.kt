/*
 * Room row for a comment. comment_id defaults to an empty string, so the key is never null. Every
 * other field is nullable, active included.
 */
package com.zenvidex.app.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "comment_entity")
class CommentEntity {
    var email: String? = null
    var comment: String? = null
    var topic_id: String? = null
    var fullname: String? = null
    @PrimaryKey
    var comment_id: String = ""
    var photoUrl: String? = null
    var active: Int? = null
}

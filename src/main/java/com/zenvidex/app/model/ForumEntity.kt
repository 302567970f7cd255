package com.zenvidex.app.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * The counters (topic_like, view, share, comment) are kept as text, as the server sends them.
 */
@Entity(tableName = "forum_entity")
class ForumEntity : Serializable {
    @PrimaryKey
    var topic_id: String = ""
    var title: String? = null
    var detail: String? = null
    var topic_like: String? = null
    var view: String? = null
    var email: String? = null
    var topic_date: String? = null
    var fullname: String? = null
    var share: String? = null
    var comment: String? = null
    var group_id: String? = null
    var photoUrl: String? = null
    var active: Int? = null
}

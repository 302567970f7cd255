package com.zenvidex.app.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * read is 1 once the item was opened; rows with active 0 are removed when saved.
 */
@Entity(tableName = "news_entity")
class NewsEntity : Serializable {
    var title: String? = null
    var date_published: String? = null
    var content: String? = null
    var source: String? = null
    var author: String? = null
    var imageUrl: String? = null
    var read: Int = 0
    var active: Int = 0
    @PrimaryKey
    var id: String = ""
}

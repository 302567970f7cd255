/*
 * Room row for a chat topic, keyed by chat_topic_id, and Serializable so it fits in a bundle or
 * intent. The constructor sets only the id and the title, which leaves group_id null and the
 * numeric fields at 0.
 */
package com.zenvidex.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;

@Entity(tableName = "chat_topic_entity")
public final class ChatTopicEntity implements Serializable {
    @PrimaryKey
    @NonNull
    public String chat_topic_id;
    public String group_id;
    public String chat_topic;
    public int read_only;
    public int active;
    /**
     * The topic list hides the price when this is 0 or less.
     */
    public double amount;

    public ChatTopicEntity(@NonNull String chat_topic_id, String chat_topic) {
        this.chat_topic_id = chat_topic_id;
        this.chat_topic = chat_topic;
    }
}

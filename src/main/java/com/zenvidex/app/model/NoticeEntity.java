/*
 * Room row for a notice, keyed by notice_id, and Serializable so it fits in intents or bundles. A
 * read value of 1 shows its title in normal weight, and any other value shows it bold.
 */
package com.zenvidex.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;

@Entity(tableName = "notice_entity")
public class NoticeEntity implements Serializable {
    @PrimaryKey
    @NonNull
    public String notice_id;
    public String title;
    public String description;
    public String full_name;
    public String imageUrl;
    public String date_added;
    public int read;
    public int active;
}

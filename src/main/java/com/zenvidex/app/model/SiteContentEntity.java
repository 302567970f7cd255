/*
 * Room row of one content item, keyed by id, with a title, content, cat_id and an active flag.
 * SiteContentFragment lists these rows.
 */
package com.zenvidex.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "site_content_entity")
public class SiteContentEntity {
    public String title;
    public String content;
    public String cat_id;
    public int active;
    @PrimaryKey
    @NonNull
    public String id;
}

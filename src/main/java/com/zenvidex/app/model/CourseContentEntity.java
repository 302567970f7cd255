/*
 * Room row of course content, keyed by course_content_id, with course_topic_id, video, audio and
 * script all kept as plain strings.
 */
package com.zenvidex.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "course_content_entity")
public class CourseContentEntity {
    @PrimaryKey
    @NonNull
    public String course_content_id;
    public String course_topic_id;
    public String video;
    public String audio;
    public String script;
}

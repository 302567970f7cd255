/*
 * Room row for one topic of a course, keyed by course_topic_id. It is Serializable because
 * TrainingSeminarActivity receives it as an intent extra and hands it to its fragments in their
 * arguments.
 */
package com.zenvidex.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;

@Entity(tableName = "course_topic_entity")
public final class CourseTopicEntity implements Serializable {
    @PrimaryKey
    @NonNull
    public String course_topic_id;
    public String course_topic;
    public String course_id;
    public String topic_detail;
    public int active;
}

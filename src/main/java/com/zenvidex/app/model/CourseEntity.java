/*
 * Room row for a course, keyed by course_id. amount is a double, start_date is a string, and
 * active and isPaid are integer flags that default to 0.
 */
package com.zenvidex.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "course_entity")
public final class CourseEntity {
    public String course_name;
    public String email;
    public String start_date;
    public String image;
    public String detail;
    public String fullname;
    public double amount;
    @PrimaryKey
    @NonNull
    public String course_id;
    public int active;
    /** 1 once the user has enrolled. */
    public int isPaid;
}

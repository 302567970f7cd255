/*
 * Room row for a farm, keyed by farm_id. Its name, address and products are what the farm list
 * displays.
 */
package com.zenvidex.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "farm_entity")
public class FarmsEntity {
    @PrimaryKey
    @NonNull
    public String farm_id;
    public String owner;
    public String farm_name;
    public String address;
    public String products;
    public int active;
}

/*
 * Room row for an affiliate programme, keyed by its type name. It holds a description and the
 * commission that the affiliate list shows as a percentage.
 */
package com.zenvidex.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "affiliate_type_entity")
public class AffliliateTypeEntity {
    @PrimaryKey
    @NonNull
    public String affiliation_type;
    public String affiliation_desc;
    public double commision;
}

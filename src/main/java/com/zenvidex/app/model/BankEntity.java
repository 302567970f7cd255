/*
 * Room row for a bank, keyed by bank_code. toString returns bank_name, so any adapter that lists
 * these objects shows the names.
 */
package com.zenvidex.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "bank_entity")
public final class BankEntity {
    @PrimaryKey
    @NonNull
    public String bank_code;
    public String bank_name;

    /** The bank's name, as a Spinner shows it. */
    @Override
    public String toString() {
        return bank_name;
    }
}

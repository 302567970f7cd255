/*
 * Room table of balances, keyed by email, which must be non-null; creditBalance and dermishoUIC
 * are doubles that start at 0.
 */
package com.zenvidex.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * One balance row per email.
 */
@Entity(tableName = "account_balance_entity")
public class AccountBalanceEntity {
    public double creditBalance;
    public double dermishoUIC;
    @PrimaryKey
    @NonNull
    public String email;
}

package com.zenvidex.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * A wallet transaction. trans_date is the key, so two vouchers with the same date share a row.
 */
@Entity(tableName = "voucher_entity")
public final class VoucherEntity implements Serializable {
    public String dr_acc;
    public String cr_acc;
    public String narration;
    public double amount;
    @PrimaryKey
    @NonNull
    public String trans_date;
    public String reference;
    public String description;
    public int voucher_id;
    /** The transaction PIN a transfer or withdrawal is sent with, for the server to check; not stored. */
    @Ignore
    public String tpin;

    public VoucherEntity() {
    }

    /**
     * The enrollCourse request: the account debited and, as reference, the course paid for.
     */
    @Ignore
    public VoucherEntity(String email, String courseId) {
        this.dr_acc = email;
        this.reference = courseId;
    }
}

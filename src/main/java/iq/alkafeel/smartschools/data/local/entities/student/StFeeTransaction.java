/*
 * Holds one fee payment: when it happened, how much was paid, and the spy id read from spy_id. It
 * adds these plain fields and accessors to BaseModel.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;

import java.time.ZonedDateTime;

/**
 * One payment of the student's school fees.
 */
public class StFeeTransaction extends BaseModel {

    private ZonedDateTime date;

    /**
     * A whole number held in a long. No currency or scale is recorded with it.
     */
    private long amount;

    @SerializedName("spy_id")
    private long spyId;

    public ZonedDateTime getDate() {
        return date;
    }

    public void setDate(ZonedDateTime date) {
        this.date = date;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }
}

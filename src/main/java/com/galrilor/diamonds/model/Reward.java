/*
 * Mutable history row filled through setters. Getters exist only for amount, remarks and date, the
 * three values RewardsAdapter shows, while id, tranType, status and type can be set but not read
 * back.
 */
package com.galrilor.diamonds.model;

import java.io.Serializable;

/**
 * A row of the coin or reward history.
 */
public class Reward implements Serializable {
    private String id;
    /**
     * Kept as a string and shown as is, so any formatting must be done before setAmount.
     */
    private String amount;
    private String remarks;
    private String date;
    private String tranType;
    private String status;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}

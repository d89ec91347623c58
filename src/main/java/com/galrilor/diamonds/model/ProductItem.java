/*
 * Mutable holder for a redeem offer, filled through setters. All values, both amounts included,
 * are kept as strings, so any arithmetic on them needs parsing first.
 */
package com.galrilor.diamonds.model;

import java.io.Serializable;

/**
 * A redeem offer: amount is its cost in coins, originalAmount what it is worth.
 */
public class ProductItem implements Serializable {
    private String id;
    private String title;
    private String image;
    private String detail;
    private String amount;
    private String originalAmount;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Returns the text exactly as stored; no number or currency formatting is applied.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }
}

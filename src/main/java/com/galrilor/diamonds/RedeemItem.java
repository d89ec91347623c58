/*
 * Plain data holder for one reward entry. It keeps a title, text, image and link, points, a timer,
 * amounts with a currency, and an id, type, video id and detail, all as strings. It implements
 * Serializable so an instance can be carried whole through Java serialization. Nothing is
 * validated, and any field never set reads back as null.
 */
package com.galrilor.diamonds;

import java.io.Serializable;

public class RedeemItem implements Serializable {
    private String title;
    private String description;
    private String imageUrl;
    private String url;
    /**
     * Points, amounts and the timer stay strings here, so a caller that needs numbers must parse
     * them and handle null or non-numeric text itself.
     */
    private String points;
    private String timer;
    private String amount;
    private String originalAmount;
    private String currency;
    private String id;
    private String type;
    private String videoId;
    private String detail;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getTimer() {
        return timer;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getUrl() {
        return url;
    }

    public String getPoints() {
        return points;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDetail() {
        return detail;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}

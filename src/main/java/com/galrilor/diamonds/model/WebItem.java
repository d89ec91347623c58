/*
 * Mutable holder for one page entry, with id, title, url, points and timer all kept as strings and
 * set through setters, and no check on the url's form.
 */
package com.galrilor.diamonds.model;

import java.io.Serializable;

/**
 * A page to visit for points after its timer.
 */
public class WebItem implements Serializable {
    private String id;
    private String title;
    private String url;
    private String points;
    /**
     * timer and points are plain text, so parsing and range checks are left to the code that reads
     * them.
     */
    private String timer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }
}

/*
 * Mutable holder for one video entry, with id, title, videoId, points and timer all kept as
 * strings and filled through setters.
 */
package com.galrilor.diamonds.model;

import java.io.Serializable;

/**
 * A video to watch for points after its timer.
 */
public class Video implements Serializable {
    private String id;
    private String title;
    private String videoId;
    private String points;
    /**
     * Text like points; this class fixes no unit and makes no range check.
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

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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

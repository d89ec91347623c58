/*
 * Copies eight string fields out of one JSON object in its constructor and exposes them through
 * getters only, so an item does not change after it is built.
 */
package com.galrilor.diamonds.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * An app to install for points, read from one entry of the apps list.
 */
public class AppItem implements Serializable {
    private String id;
    private String title;
    private String name;
    private String appPackage;
    private String link;
    private String description;
    private String image;
    private String points;

    /**
     * getString throws JSONException when a key is absent, so one missing field fails the whole
     * item; the JSON key "package" fills appPackage and "point" fills points.
     */
    public AppItem(JSONObject object) throws JSONException {
        id = object.getString("id");
        title = object.getString("title");
        name = object.getString("name");
        appPackage = object.getString("package");
        link = object.getString("link");
        description = object.getString("description");
        image = object.getString("image");
        points = object.getString("point");
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getPoints() {
        return points;
    }
}

package com.mivetix.model;

/**
 * One entry of the more-apps list: the app's name and the link that opens it.
 */
public class MoreAppModel {
    /**
     * app_url becomes the data of the intent the exit screen starts.
     */
    public String app_name, app_url;

    public MoreAppModel(String app_name, String app_url) {
        this.app_name = app_name;
        this.app_url = app_url;
    }
}

/*
 * Holds one tip group as read from the daily tips data, with its id, title, image name,
 * description and date. The constructor is the only place these fields are set, and they are read
 * back through getters.
 */
package com.jalsavex.sportpredictions.fragments.dailytips;

/**
 * One tip group of the daily tips list.
 */
public class DailyTips {

    private int id;
    private String title;
    private String img;
    private String desc;
    private String date;

    public DailyTips(int id, String title, String img, String desc, String date) {
        this.id = id;
        this.title = title;
        this.img = img;
        this.desc = desc;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    public String getDate() {
        return date;
    }
}

/*
 * Holds the id, title and image name of one news list row, set only by the constructor and read
 * through getters.
 */
package com.jalsavex.sportpredictions.fragments.news;

/**
 * One item of the news list.
 */
public class News {

    private int id;
    private String title;
    private String img;

    public News(int id, String title, String img) {
        this.id = id;
        this.title = title;
        this.img = img;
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
}

package com.jalsavex.sportpredictions.news;

/**
 * One news item as NewsActivity shows it, with its HTML content.
 */
public class News {

    private int id;
    private String title;
    private String content;
    private String add_date;

    public News(int id, String title, String content, String add_date) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.add_date = add_date;
    }

    public String getContent() {
        return content;
    }
}

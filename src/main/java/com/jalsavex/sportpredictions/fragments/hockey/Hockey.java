/*
 * Holds one hockey match row: an id, a time, a country label, home and away team names, and three
 * strings m1, mx and m2. All fields are set only in the constructor and read back through getters,
 * with no setters. HockeyFragment builds each object from one JSON entry, and HockeyAdapter reads
 * it for display.
 */
package com.jalsavex.sportpredictions.fragments.hockey;

/**
 * An {@link Hockey} object contains information related to a single Hockey match.
 */
public class Hockey {
    private int id;
    private String time;
    private String country;
    private String home;
    private String away;
    private String m1;
    private String mx;
    private String m2;

    /**
     * Constructs a new {@link Hockey} object.
     */

    public Hockey(int id, String time, String country, String home, String away, String m1, String mx, String m2) {

        // Mind the argument order: time comes before country. The fragment passes the JSON date2
        // value as time and lig as country.
        this.id = id;
        this.time = time;
        this.country = country;
        this.home = home;
        this.away = away;
        this.m1 = m1;
        this.mx = mx;
        this.m2 = m2;
    }
    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getCountry() {
        return country;
    }

    public String getHome() {
        return home;
    }

    public String getAway() {
        return away;
    }

    public String getM1() {
        return m1;
    }

    public String getMx() {
        return mx;
    }

    public String getM2() {
        return m2;
    }
}

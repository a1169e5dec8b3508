/*
 * Holds one basketball match row as the server's JSON describes it: an id, time text, country, the
 * two team names and two prediction strings. The constructor sets each value once, and the class
 * only reads them back through getters; getM1 and getM2 return the two predictions.
 */
package com.jalsavex.sportpredictions.fragments.basketball;

public class Basketball {

    private int id;                  //ID
    private String time;          // TIME
    private String country;       // COUNTRY
    private String home;          // HOME TEAM NAME
    private String away;          // AWAY TEAM NAME
    private String prediction1;   // PREDICTION1
    private String prediction2; // PREDICTION2

    /**
     * The argument order puts time before country. BasketballFragment.extractFeaturefromJson
     * passes "date2" as time and "lig" as country in that order, so any reordering must be matched
     * there.
     */
    public Basketball(int id, String time, String country, String home, String away, String prediction1, String prediction2) {
        this.id = id;
        this.time = time;
        this.country = country;
        this.home = home;
        this.away = away;
        this.prediction1 = prediction1;
        this.prediction2 = prediction2;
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
        return prediction1;
    }

    public String getM2() { return prediction2; }
}

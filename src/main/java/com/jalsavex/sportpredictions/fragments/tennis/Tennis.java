/*
 * Holds one tennis match row as read-only data: a numeric id, a time, a country label, the two
 * player names and two prediction strings. TennisFragment builds these from JSON and TennisAdapter
 * reads them to fill one list row.
 */
package com.jalsavex.sportpredictions.fragments.tennis;

public class Tennis {

    private int id;
    private String country;
    private String time;
    private String home;
    private String away;
    private String prediction1;
    private String prediction2;

    /**
     * Time comes before country here, so the JSON parser passes date2 as time and lig as country.
     */
    public Tennis(int id,String time, String country, String home, String away, String prediction1, String prediction2) {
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

    public String getM2() {
        return prediction2;
    }

}

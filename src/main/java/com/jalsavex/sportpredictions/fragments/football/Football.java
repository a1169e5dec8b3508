/*
 * Holds one football match row for the prediction lists. Each of the three constructors fills a
 * different set of fields: the three 1X2 values, those values plus a tip, or the two score values.
 * Fields a constructor skips stay null. There are no setters, so an object keeps its values once
 * built. FootballAdapter reads the 1X2 fields and the tip, and FootballAdapterSCORE reads ms1 and
 * ms2.
 */
package com.jalsavex.sportpredictions.fragments.football;

public class Football {

    private int id;
    private String date;
    private String country;
    private String home;
    private String away;
    /**
     * FootballAdapter shows these three values in order in its prediction cells mprediction1,
     * mpredictionx and mprediction2.
     */
    private String m1x;
    private String m12;
    private String mx2;

    /**
     * Only the seven-argument constructor sets these, and FootballAdapterSCORE calls ms1.length(),
     * so rows for that adapter must come from that constructor.
     */
    private String ms1;
    private String ms2;
    private String tip;

    /**
     * Leaves tip, ms1 and ms2 null.
     */
    public Football(int id, String date, String country, String home, String away, String m1x, String m12, String mx2) {
        this.id = id;
        this.date = date;
        this.country = country;
        this.home = home;
        this.away = away;

        this.m1x = m1x;
        this.m12 = m12;
        this.mx2 = mx2;
    }

    public Football(int id, String date, String country, String home, String away , String m1x, String m12, String mx2, String tip) {
        this.id = id;
        this.date = date;
        this.country = country;
        this.home = home;
        this.away = away;
        this.m1x = m1x;
        this.m12 = m12;
        this.mx2 = mx2;
        this.tip = tip;
    }

    /**
     * Leaves m1x, m12, mx2 and tip null.
     */
    public Football(int id, String date, String country, String home, String away, String ms1, String ms2) {
        this.id = id;
        this.date = date;
        this.country = country;
        this.home = home;
        this.away = away;
        this.ms1 = ms1;
        this.ms2 = ms2;
    }





    public String getTip() {
        return tip;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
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

    public String getMs1() { return ms1; }

    public String getMs2() { return ms2; }

    public String getM1x() { return m1x; }

    public String getM12() { return m12; }

    public String getMx2() { return mx2; }



}

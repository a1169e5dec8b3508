/*
 * Holds one predicted match as read from the server's JSON: the group and match ids, the kickoff
 * time text, league, country, flag, both teams with their logo file names, the tip, the score and
 * a description. Every value is set once in the constructor, and there are no setters, so the
 * getters return what was passed in.
 */
package com.jalsavex.sportpredictions.tips;

public class Tips {

    /**
     * Id of the tip group this match belongs to; TipsAdapter writes it into each row, and a row
     * click passes it on as the "tip_id" extra.
     */
    private int tahmin_id;
    /**
     * Match id, filled from the JSON key "id" rather than "mac_id".
     */
    private int mac_id;
    /**
     * Kept as text; TipsActivity sorts matches by comparing these strings without regard to case,
     * not by clock value.
     */
    private String time;
    private String flag;
    private String league;
    private String country;
    private String home;
    private String home_logo;
    private String away;
    private String away_logo;
    private String tip;

    private String score;
    private String description;

    /**
     * The parameter saat is stored in the time field.
     */
    public Tips (int tahmin_id,int mac_id, String saat, String flag,String league,String country, String home,String home_logo,String away,String away_logo ,String tip, String score, String description){

        this.tahmin_id = tahmin_id;
        this.mac_id = mac_id;
        this.time = saat;
        this.flag =flag;
        this.league = league;
        this.country = country;
        this.home = home;
        this.home_logo = home_logo;
        this.away  = away;
        this.away_logo = away_logo;
        this.tip = tip;
        this.score = score;
        this.description = description;
    }
    public int getTahmin_id() {
        return tahmin_id;
    }
    public int getMac_id() {
        return mac_id;
    }

    public String getTime() {
        return time;
    }

    public String getFlag() {
        return flag;
    }

    public String getLeague() {
        return league;
    }

    public String getCountry() {
        return country;
    }

    public String getHome() {
        return home;
    }

    public String getHome_logo() {
        return home_logo;
    }

    public String getAway() {
        return away;
    }

    public String getAway_logo() {
        return away_logo;
    }

    public String getTip() {
        return tip;
    }

    public String getScore() {
        return score;
    }

    public String getDescription() {
        return description;
    }
}

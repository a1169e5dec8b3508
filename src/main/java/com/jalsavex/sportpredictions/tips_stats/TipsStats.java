/*
 * Holds one team's statistics for a given tip and match, as read from one element of the server's
 * JSON array: three integer ids, the team name and logo, and thirty statistics strings. Each
 * object is filled once through the positional constructor and read back through plain getters,
 * since this class has no setters. The activity builds a list of them and hands it to
 * TipsStatsAdapter.
 */
package com.jalsavex.sportpredictions.tips_stats;

public class TipsStats {
    /**
     * id, tahminid and macid come from the JSON keys id, bahis_bd_tahmin_id and bahis_bd_mac_id,
     * read with getInt, so a row lacking any of them is never built.
     */
    private int id;
    private int tahminid;
    private int macid;
    private String team;
    private String logo;
    /**
     * Six numbered last values; when the server sends an empty string, each is replaced with the
     * seven-dash text -,-,-,-,-,-,- before it reaches this object, so splitting an empty one on
     * commas gives seven parts.
     */
    private String last_1;
    private String last_2;
    private String last_3;
    private String last_4;
    private String last_5;
    private String last_6;
    /**
     * over and under get the four-dash placeholder -,-,-,- when empty, as do the goals_inmin, hf
     * and correct_score fields below.
     */
    private String over;
    private String under;
    private String goals_inmin_1;
    private String goals_inmin_2;
    private String goals_inmin_3;
    private String goals_inmin_4;
    private String goals_inmin_5;
    private String goals_inmin_6;
    /**
     * Nine hf fields; each holds the raw server text unless it was empty.
     */
    private String hf_1;
    private String hf_2;
    private String hf_3;
    private String hf_4;
    private String hf_5;
    private String hf_6;
    private String hf_7;
    private String hf_8;
    private String hf_9;
    private String correct_score_1;
    private String correct_score_2;
    private String correct_score_3;
    private String correct_score_4;
    private String correct_score_5;
    /**
     * big_lose is filled from the JSON key big_los; both big fields use the three-dash placeholder
     * -,-,- when empty.
     */
    private String big_vic;
    private String big_lose;

    //tahmin özellikleri
    public TipsStats(int id, int tahminid, int macid, String team, String logo,String last_1, String last_2,
                     String last_3, String last_4, String last_5, String last_6, String over, String under,
                     String goals_inmin_1,  String goals_inmin_2,  String goals_inmin_3, String goals_inmin_4,
                     String goals_inmin_5, String goals_inmin_6, String hf_1, String hf_2, String hf_3, String hf_4,
                     String hf_5, String hf_6, String hf_7, String hf_8, String hf_9, String correct_score_1,
                     String correct_score_2, String correct_score_3, String correct_score_4, String correct_score_5,
                     String big_vic, String big_lose) {
        // Assigns each argument to the field of the same name. The 32 parameters after the three
        // ids are all Strings, so the compiler cannot catch two swapped arguments, and the order
        // must match the call in extractFeaturefromJson.
        this.id = id;
        this.tahminid = tahminid;
        this.macid = macid;
        this.team = team;
        this.logo = logo;
        this.last_1 = last_1;
        this.last_2 = last_2;
        this.last_3 = last_3;
        this.last_4 = last_4;
        this.last_5 = last_5;
        this.last_6 = last_6;
        this.over = over;
        this.under = under;
        this.goals_inmin_1 = goals_inmin_1;
        this.goals_inmin_2 = goals_inmin_2;
        this.goals_inmin_3 = goals_inmin_3;
        this.goals_inmin_4 = goals_inmin_4;
        this.goals_inmin_5 = goals_inmin_5;
        this.goals_inmin_6 = goals_inmin_6;
        this.hf_1 = hf_1;
        this.hf_2 = hf_2;
        this.hf_3 = hf_3;
        this.hf_4 = hf_4;
        this.hf_5 = hf_5;
        this.hf_6 = hf_6;
        this.hf_7 = hf_7;
        this.hf_8 = hf_8;
        this.hf_9 = hf_9;
        this.correct_score_1 = correct_score_1;
        this.correct_score_2 = correct_score_2;
        this.correct_score_3 = correct_score_3;
        this.correct_score_4 = correct_score_4;
        this.correct_score_5 = correct_score_5;
        this.big_vic = big_vic;
        this.big_lose = big_lose;
    }

    /**
     * The getters return the stored values exactly as passed in, with no parsing or defaulting
     * here.
     */
    public int getId() {
        return id;
    }

    public int getTahminid() {
        return tahminid;
    }

    public int getMacid() {
        return macid;
    }

    public String getTeam() {
        return team;
    }

    public String getLogo() {
        return logo;
    }

    public String getLast_1() { return last_1; }

    public String getLast_2() { return last_2; }

    public String getLast_3() { return last_3; }

    public String getLast_4() { return last_4; }

    public String getLast_5() { return last_5; }

    public String getLast_6() { return last_6; }

    public String getOver() { return over; }

    public String getUnder() { return under; }

    public String getGoals_inmin_1() { return goals_inmin_1; }

    public String getGoals_inmin_2() { return goals_inmin_2; }

    public String getGoals_inmin_3() { return goals_inmin_3; }

    public String getGoals_inmin_4() { return goals_inmin_4; }

    public String getGoals_inmin_5() { return goals_inmin_5; }

    public String getGoals_inmin_6() { return goals_inmin_6; }

    public String getHf_1() { return hf_1; }

    public String getHf_2() { return hf_2; }

    public String getHf_3() { return hf_3; }

    public String getHf_4() { return hf_4; }

    public String getHf_5() { return hf_5; }

    public String getHf_6() { return hf_6; }

    public String getHf_7() { return hf_7; }

    public String getHf_8() { return hf_8; }

    public String getHf_9() { return hf_9; }

    public String getCorrect_score_1() { return correct_score_1; }

    public String getCorrect_score_2() { return correct_score_2; }

    public String getCorrect_score_3() { return correct_score_3; }

    public String getCorrect_score_4() { return correct_score_4; }

    public String getCorrect_score_5() { return correct_score_5; }

    public String getBig_vic() { return big_vic; }

    public String getBig_lose() { return big_lose; }


}

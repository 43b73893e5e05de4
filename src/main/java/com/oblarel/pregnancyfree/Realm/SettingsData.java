/*
 * Realm model for the user's profile: name, pregnancy dates, weight, status, picture, two phone
 * numbers and the security code, all as strings behind plain accessors. Launch reads it to choose
 * between onboarding, the security gate and Dashboard.
 */
package com.oblarel.pregnancyfree.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for the profile; there is one row, with id 1. status "1" is an active pregnancy,
 * "2" one marked over; an empty scode means no security code.
 */
public class SettingsData extends RealmObject {
    /**
     * The primary key lets copyToRealmOrUpdate replace an existing row rather than insert a second
     * one.
     */
    @PrimaryKey
    private long id;
    private String name;
    private String concivedate;
    private String lastpreiodate;
    /**
     * The day the pregnancy is counted from, as yyyy-MM-dd. Onboarding with a conception date 20
     * days back stores that day here, and a date 70 days back shows as 10 weeks and 0 days.
     */
    private String date;
    private String weight;
    /**
     * Launch changes "1" to "2" for a profile dated 300 days back, after which Login reports
     * false.
     */
    private String status;
    private String picurl;
    private String doctornumber;
    private String husbandnumber;
    /**
     * A non-empty code sends launch to SecureLogin, which opens Dashboard only when the typed code
     * equals it.
     */
    private String scode;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConcivedate() {
        return concivedate;
    }

    public void setConcivedate(String concivedate) {
        this.concivedate = concivedate;
    }

    public String getLastpreiodate() {
        return lastpreiodate;
    }

    public void setLastpreiodate(String lastpreiodate) {
        this.lastpreiodate = lastpreiodate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getDoctornumber() {
        return doctornumber;
    }

    public void setDoctornumber(String doctornumber) {
        this.doctornumber = doctornumber;
    }

    public String getHusbandnumber() {
        return husbandnumber;
    }

    public void setHusbandnumber(String husbandnumber) {
        this.husbandnumber = husbandnumber;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }
}

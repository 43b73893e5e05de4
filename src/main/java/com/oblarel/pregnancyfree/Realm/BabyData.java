package com.oblarel.pregnancyfree.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for one baby record. A stored one is a BabyDataRealmProxy, whose accessors read and
 * write its table row instead of these fields.
 */
public class BabyData extends RealmObject {
    /**
     * The primary key lets copyToRealmOrUpdate (through the proxy) replace an existing row rather
     * than insert a second one.
     */
    @PrimaryKey
    private long _id;
    private String _name;
    private String _date;
    private String _weight;
    private String _summary;
    private String _motherweight;
    private String _note;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String get_date() {
        return _date;
    }

    public void set_date(String _date) {
        this._date = _date;
    }

    public String get_weight() {
        return _weight;
    }

    public void set_weight(String _weight) {
        this._weight = _weight;
    }

    public String get_summary() {
        return _summary;
    }

    public void set_summary(String _summary) {
        this._summary = _summary;
    }

    public String get_motherweight() {
        return _motherweight;
    }

    public void set_motherweight(String _motherweight) {
        this._motherweight = _motherweight;
    }

    public String get_note() {
        return _note;
    }

    public void set_note(String _note) {
        this._note = _note;
    }
}

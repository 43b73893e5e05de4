/*
 * Realm model for one week's entry, holding its trimester, size, weight, length, food and feel
 * text alongside a numeric id and a week string.
 */
package com.oblarel.pregnancyfree.Realm;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class WeekData extends RealmObject {
    /**
     * Primary key: copyToRealmOrUpdate uses it to decide between inserting and replacing a row, so
     * each week needs a distinct id.
     */
    @PrimaryKey
    private  long id;
    private String _trimester;
    /**
     * Indexed because WeekController looks rows up by exact _week value. The index is not unique,
     * so findFirst returns only one of any duplicates.
     */
    @Index
    private String _week;
    private String _size;
    private String _weight;
    private String _len;
    private String _food;
    private String _feel;

    public String get_week() {
        return _week;
    }

    public void set_week(String _week) {
        this._week = _week;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String get_trimester() {
        return _trimester;
    }

    public void set_trimester(String _trimester) {
        this._trimester = _trimester;
    }

    public String get_size() {
        return _size;
    }

    public void set_size(String _size) {
        this._size = _size;
    }

    public String get_weight() {
        return _weight;
    }

    public void set_weight(String _weight) {
        this._weight = _weight;
    }

    public String get_len() {
        return _len;
    }

    public void set_len(String _len) {
        this._len = _len;
    }

    public String get_food() {
        return _food;
    }

    public void set_food(String _food) {
        this._food = _food;
    }

    public String get_feel() {
        return _feel;
    }

    public void set_feel(String _feel) {
        this._feel = _feel;
    }


}

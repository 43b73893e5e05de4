package com.oblarel.pregnancyfree.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for one baby name. The id is the name's position in the seeded list.
 */
public class BabyNameData extends RealmObject {
    /**
     * The primary key lets copyToRealmOrUpdate replace an existing row rather than insert a second
     * one.
     */
    @PrimaryKey
    private long id;
    private String name;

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
}

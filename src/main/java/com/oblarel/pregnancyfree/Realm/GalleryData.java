package com.oblarel.pregnancyfree.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for one saved picture: a title and the picture's url.
 */
public class GalleryData extends RealmObject {
    /**
     * The primary key lets copyToRealmOrUpdate replace an existing row rather than insert a second
     * one.
     */
    @PrimaryKey
    private long id;
    private String title;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

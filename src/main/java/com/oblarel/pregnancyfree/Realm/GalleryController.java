/*
 * Saves gallery entries, each with a title and a url, as GalleryData rows in the default Realm and
 * retrieves them in id order or by title. saveGalleryImage assigns the next id, so getAllData,
 * sorted by id ascending, returns entries in the order they were saved. DeleteImage removes one
 * entry by id. The first with call creates the single shared instance, whose Realm must be used on
 * the thread that opened it.
 */
package com.oblarel.pregnancyfree.Realm;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class GalleryController  {

    private static GalleryController instance;
    private final Realm realm;

    public GalleryController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    public static GalleryController with(Fragment fragment) {

        if (instance == null) {
            instance = new GalleryController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static GalleryController with(Activity activity) {

        if (instance == null) {
            instance = new GalleryController(activity.getApplication());
        }
        return instance;
    }
    public static GalleryController with(Application app) {

        if (instance == null) {
            instance = new GalleryController(app);
        }
        return instance;
    }
    public static GalleryController getInstance() {

        return instance;
    }

    public Realm getRealm() {

        return realm;
    }

    public void refresh() {

        realm.refresh();
    }

    public void clearAll() {

        realm.beginTransaction();
        // Deletes every gallery row in one transaction.
        realm.clear(GalleryData.class);
        realm.commitTransaction();
    }


    /**
     * The new id is the highest stored id plus one, or 1 on an empty table; for example, ids 1 to
     * 3 give 4.
     */
    public void saveGalleryImage(String title,String url) {

        long id = 1;

        if (realm.where(GalleryData.class).count() > 0) {
            GalleryData last_id = realm.where(GalleryData.class).findAllSorted("id", false).first();
            id = last_id.getId() + 1;
        }

        ArrayList<GalleryData> galleryDatas = new ArrayList<GalleryData>();


        GalleryData galleryData = new GalleryData();

        galleryData.setId(id);
        galleryData.setTitle(title);
        galleryData.setUrl(url);
        galleryDatas.add(galleryData);


        for (GalleryData gd : galleryDatas) {
            realm.beginTransaction();
            // No stored row has the new id, so the upsert inserts rather than updates; each entry
            // commits in its own transaction.
            realm.copyToRealmOrUpdate(gd);
            realm.commitTransaction();

        }
    }
    public RealmResults<GalleryData> getAllData() {

        // Ascending id order matches save order, since every new id exceeds all stored ones.
        return realm.where(GalleryData.class).findAllSorted("id", true);
    }
    /**
     * Titles are not a key here: with several matches findFirst returns one of them, and with none
     * it returns null. The query runs twice, once for the log line.
     */
    public GalleryData getImage(String title) {
        Log.v("exist", String.valueOf(realm.where(GalleryData.class).equalTo("title", title).findFirst())+"exit");
        return realm.where(GalleryData.class).equalTo("title", title).findFirst();
    }
    /**
     * Throws IllegalArgumentException when the id is unknown; otherwise deletes the row in one
     * transaction.
     */
    public void DeleteImage(long id) {
        GalleryData apd = realm.where(GalleryData.class).equalTo("id", id).findFirst();
        if (apd == null) {
            throw new IllegalArgumentException("No row with id " + id);
        }
        realm.beginTransaction();
        apd.removeFromRealm();
        realm.commitTransaction();

    }

    public RealmResults<GalleryData> queryedBooks() {

        // Selects the rows with id 5, at most one since saved ids do not repeat.
        return realm.where(GalleryData.class)
                .equalTo("id", 5)
                .findAll();
    }





}

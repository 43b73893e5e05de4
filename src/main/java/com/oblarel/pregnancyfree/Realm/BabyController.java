/*
 * Reads BabyData rows from the default Realm through one shared instance, created by the first
 * with call and returned unchanged afterwards. It offers clearing, a list sorted by _date, lookup
 * by saporderno and an emptiness check. It adds no rows itself.
 */
package com.oblarel.pregnancyfree.Realm;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;

public class BabyController  {

    private static BabyController instance;
    /**
     * Opened once per shared instance and confined to the thread that created it.
     */
    private final Realm realm;

    public BabyController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    public static BabyController with(Fragment fragment) {

        if (instance == null) {
            instance = new BabyController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static BabyController with(Activity activity) {

        if (instance == null) {
            instance = new BabyController(activity.getApplication());
        }
        return instance;
    }
    public static BabyController with(Application app) {

        if (instance == null) {
            instance = new BabyController(app);
        }
        return instance;
    }
    public static BabyController getInstance() {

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
        // Deletes every BabyData row inside one transaction.
        realm.clear(BabyData.class);
        realm.commitTransaction();
    }

    public RealmResults<BabyData> getAllData() {

        // Ascending order on the _date field; the result is live and follows later writes.
        return realm.where(BabyData.class).findAllSorted("_date", true);
    }
    /**
     * Returns the first row whose saporderno equals the argument, or null when none matches. The
     * query runs twice: once to log the match, or null, and once for the return value.
     */
    public BabyData getSapData(String sapOrderNo) {
        Log.v("exist", String.valueOf(realm.where(BabyData.class).equalTo("saporderno", sapOrderNo).findFirst())+"exit");
        return realm.where(BabyData.class).equalTo("saporderno", sapOrderNo).findFirst();
    }
    public boolean hasSapData() {

        // True when any BabyData row exists.
        return !realm.allObjects(BabyData.class).isEmpty();
    }

    public RealmResults<BabyData> queryedBooks() {

        // Selects the rows whose _id is 5.
        return realm.where(BabyData.class)
                .equalTo("_id", 5)
                .findAll();
    }

}

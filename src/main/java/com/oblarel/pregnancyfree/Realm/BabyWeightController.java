/*
 * Records baby weight readings with their dates as BabyWeightData rows in the default Realm.
 * AddWeight assigns increasing ids, while removeWeight and UpdateAppointment act on a single row
 * found by id. getAllData returns rows with no sort applied. The shared instance comes from the
 * first with call and keeps one Realm for its lifetime, used on the thread that opened it.
 */
package com.oblarel.pregnancyfree.Realm;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class BabyWeightController  {

    private static BabyWeightController instance;
    private final Realm realm;

    public BabyWeightController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    public static BabyWeightController with(Fragment fragment) {

        if (instance == null) {
            instance = new BabyWeightController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static BabyWeightController with(Activity activity) {

        if (instance == null) {
            instance = new BabyWeightController(activity.getApplication());
        }
        return instance;
    }

    public static BabyWeightController with(Application app) {

        if (instance == null) {
            instance = new BabyWeightController(app);
        }
        return instance;
    }
    public static BabyWeightController getInstance() {

        return instance;
    }

    public Realm getRealm() {

        return realm;
    }

    public void refresh() {

        realm.refresh();
    }

    /**
     * The new id is the highest stored id plus one, or 1 when the table is empty. For example,
     * stored ids 3 and 4 give 5, and after removing 4 the next call gives 4 again.
     */
    public void AddWeight(String date,String weight) {

        realm.where(BabyWeightData.class).findAll();


        long id = 1;

        if (realm.where(BabyWeightData.class).count() > 0) {
            // Descending id order puts the maximum first.
            BabyWeightData last_id = realm.where(BabyWeightData.class).findAllSorted("id", false).first();
            id = last_id.getId() + 1;
        }

        ArrayList<BabyWeightData> babyWeightDatas = new ArrayList<BabyWeightData>();


        BabyWeightData babyWeightData = new BabyWeightData();

        babyWeightData.setId(id);
        babyWeightData.setWeight(weight);
        babyWeightData.setDate(date);
        babyWeightDatas.add(babyWeightData);

        // copyToRealm stores a managed copy inside its own transaction; babyWeightData itself
        // stays unmanaged.
        for (BabyWeightData bwd : babyWeightDatas) {
            realm.beginTransaction();
            realm.copyToRealm(bwd);
            realm.commitTransaction();

        }
    }

    public void clearAll() {

        realm.beginTransaction();
        // Removes every weight row in one transaction.
        realm.clear(BabyWeightData.class);
        realm.commitTransaction();
    }

    public RealmResults<BabyWeightData> getAllData() {

        // No sort is applied, so a caller that needs date or id order must sort the result itself.
        return realm.where(BabyWeightData.class).findAll();
    }

    /**
     * Throws IllegalArgumentException for an unknown id; otherwise deletes the row and returns
     * true.
     */
    public boolean removeWeight(long id) {
        BabyWeightData apd = realm.where(BabyWeightData.class).equalTo("id", id).findFirst();
        if (apd == null) {
            throw new IllegalArgumentException("No row with id " + id);
        }
        realm.beginTransaction();
        apd.removeFromRealm();
        realm.commitTransaction();
        return true;
    }

    /**
     * Stores the name argument as the weight and date as the date; description and time are not
     * written. An unknown id throws IllegalArgumentException, and success returns true.
     */
    public boolean UpdateAppointment(long id,String name,String description,String date,String time) {
        BabyWeightData apd = realm.where(BabyWeightData.class).equalTo("id", id).findFirst();
        if (apd == null) {
            throw new IllegalArgumentException("No row with id " + id);
        }
        realm.beginTransaction();
        apd.setWeight(name);
        apd.setDate(date);
        realm.commitTransaction();
        return true;
    }

    public boolean hasSapData() {

        // True when any weight has been recorded.
        return !realm.allObjects(BabyWeightData.class).isEmpty();
    }

    public RealmResults<BabyWeightData> queryedBooks() {

        // Selects the rows with id 5, at most one while ids come from AddWeight.
        return realm.where(BabyWeightData.class)
                .equalTo("id", 5)
                .findAll();
    }





}

/*
 * Keeps one shared controller over the default Realm for MotherWeightData rows, each holding a
 * date and a weight string under a numeric id. AddWeight assigns ids, getAllData lists entries by
 * ascending date, and removeWeight and UpdateAppointment act on one row found by id. Callers get
 * the controller from the with(...) overloads, which create it once and then reuse it.
 */
package com.oblarel.pregnancyfree.Realm;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class MotherWeightController {
    /**
     * Null until a with(...) overload first runs.
     */
    private static MotherWeightController instance;
    private final Realm realm;

    public MotherWeightController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    public static MotherWeightController with(Fragment fragment) {

        if (instance == null) {
            instance = new MotherWeightController(fragment.getActivity().getApplication());
        }

        return instance;
    }

    public static MotherWeightController with(Activity activity) {

        if (instance == null) {
            instance = new MotherWeightController(activity.getApplication());
        }

        return instance;
    }

    public static MotherWeightController with(Application application) {

        if (instance == null) {
            instance = new MotherWeightController(application);
        }

        return instance;
    }

    public static MotherWeightController getInstance() {

        return instance;
    }

    public Realm getRealm() {

        return realm;
    }

    public void refresh() {

        realm.refresh();
    }

    /**
     * The id is one past the largest stored id, found by sorting ids descending. For example, ids
     * 3 and 4 give 5, and an empty table gives 1. Weight and date are stored as given, with no
     * parsing.
     */
    public void AddWeight(String date,String weight){

        RealmResults<MotherWeightData> presults_id = realm.where(MotherWeightData.class)
                .findAll();

        long id;
        if (realm.where(MotherWeightData.class).count() > 0) {
            MotherWeightData last_id = realm.where(MotherWeightData.class).findAllSorted("id", false).first();
            id =  last_id.getId() + 1;
        } else {
            id = 1;
        }

       ArrayList<MotherWeightData> motherWeightDatas =new ArrayList<>();
        MotherWeightData motherWeightData = new MotherWeightData();
        motherWeightData.setId(id);
        motherWeightData.setWeight(weight);
        motherWeightData.setDate(date);

        motherWeightDatas.add(motherWeightData);

        for(MotherWeightData mwd : motherWeightDatas){
            // copyToRealm must run inside a write transaction and inserts the row as new.
            realm.beginTransaction();
            realm.copyToRealm(mwd);
            realm.commitTransaction();
        }
    }

    public void clearAll() {

        realm.beginTransaction();
        realm.clear(MotherWeightData.class);
        realm.commitTransaction();
    }

    public RealmResults<MotherWeightData> getAllData() {

        // Passing true sorts ascending, so entries come out in string order of their date.
        return realm.where(MotherWeightData.class).findAllSorted("date", true);
    }

    /**
     * Throws IllegalArgumentException when no row has this id; otherwise deletes the row and
     * returns true.
     */
    public boolean removeWeight(long id) {

        MotherWeightData apd = realm.where(MotherWeightData.class).equalTo("id", id).findFirst();
        if (apd == null) {
            throw new IllegalArgumentException("No row with id " + id);
        }
        realm.beginTransaction();
        apd.removeFromRealm();
        realm.commitTransaction();

        return true;
    }
    /**
     * Finds the row by id, then in one transaction sets its weight from name and its date from
     * date. Throws IllegalArgumentException for an unknown id.
     */
    public boolean UpdateAppointment(long id, String name, String description, String date,
                                     String time) {

        MotherWeightData apd = realm.where(MotherWeightData.class).equalTo("id", id).findFirst();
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

        return !realm.allObjects(MotherWeightData.class).isEmpty();
    }

    public RealmResults<MotherWeightData> queryedBooks() {

        // Returns the rows whose id equals 5.
        return realm.where(MotherWeightData.class)
                .equalTo("id", 5)
                .findAll();
    }
}

/*
 * Stores a list of baby names as BabyNameData rows in the default Realm and serves them sorted by
 * name or filtered by prefix. SetBabyName writes rows whose ids follow the order of the given
 * array, updating rows that already exist. As in the other controllers, the first with call fixes
 * the single instance and its Realm.
 */
package com.oblarel.pregnancyfree.Realm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class BabyNameController {

    private static BabyNameController instance;
    private final Realm realm;

    public BabyNameController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    public static BabyNameController with(Fragment fragment) {

        if (instance == null) {
            instance = new BabyNameController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static BabyNameController with(Activity activity) {

        if (instance == null) {
            instance = new BabyNameController(activity.getApplication());
        }
        return instance;
    }
    public static BabyNameController with(Context context) {

        if (instance == null) {
            instance = new BabyNameController((Application) context.getApplicationContext());
        }
        return instance;
    }
    public static BabyNameController with(Application app) {

        if (instance == null) {
            instance = new BabyNameController(app);
        }
        return instance;
    }
    public static BabyNameController getInstance() {

        return instance;
    }

    public Realm getRealm() {

        return realm;
    }

    public void refresh() {

        realm.refresh();
    }

    /**
     * Example: storing {A, B, C} and then {D} leaves D, B and C with ids 1 to 3, because only row
     * 1 is replaced. Call clearAll first to replace the whole list. An empty array writes nothing.
     */
    public void  SetBabyName(String[] name) {

        realm.where(BabyNameData.class).findAll();

        ArrayList<BabyNameData> babyNameDatas = new ArrayList<BabyNameData>();

        // ids follow the position in the given array, so repeated calls overwrite the same rows
        for (int j=0; j<name.length;j++) {
            BabyNameData babyNameData = new BabyNameData();
            babyNameData.setId(j + 1);
            babyNameData.setName(name[j]);
            babyNameDatas.add(babyNameData);
        }

        for (BabyNameData bnd : babyNameDatas) {
            realm.beginTransaction();
            // copyToRealmOrUpdate overwrites the row with the same primary key or inserts a new
            // one. Each name commits in its own transaction, so a failure partway through keeps
            // the names already written.
            realm.copyToRealmOrUpdate(bnd);
            realm.commitTransaction();

        }
    }

    public void clearAll() {

        realm.beginTransaction();
        realm.clear(BabyNameData.class);
        realm.commitTransaction();
    }

    public RealmResults<BabyNameData> getAllData() {

        // Ascending by name, as a live result.
        return realm.where(BabyNameData.class).findAllSorted("name", true);
    }
    public RealmResults<BabyNameData> getBabyName(String sapOrderNo) {

        // The false argument turns off case sensitivity, so the prefix ab matches both Abc and
        // ABD. Matches come back sorted by name.
        return realm.where(BabyNameData.class).beginsWith("name",sapOrderNo,false).findAllSorted("name", true);
    }
    public boolean hasSapData() {

        // True when at least one name is stored.
        return !realm.allObjects(BabyNameData.class).isEmpty();
    }





}

/*
 * Keeps appointments as AppointData rows in the default Realm and offers add, update, remove,
 * clear and query operations on them. The first call to any with overload creates the single
 * shared instance; later calls return that instance whatever argument they receive, and
 * getInstance returns null until then. Every write opens and commits its own transaction on the
 * held Realm. Because Realm instances are confined to the thread that opened them, the controller
 * must be used on the thread of that first with call.
 */
package com.oblarel.pregnancyfree.Realm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class AppointmentController  {

    private static AppointmentController instance;
    /**
     * One Realm is opened per controller and held for the whole process, since the shared instance
     * is never replaced.
     */
    private final Realm realm;

    /**
     * Opens the default Realm, so a default configuration must exist before the first with call.
     */
    public AppointmentController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    public static AppointmentController with(Fragment fragment) {

        if (instance == null) {
            // getActivity returns null for a detached fragment, which would make this throw
            // NullPointerException.
            instance = new AppointmentController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static AppointmentController with(Activity activity) {

        if (instance == null) {
            instance = new AppointmentController(activity.getApplication());
        }
        return instance;
    }
    public static AppointmentController with(Context context) {

        if (instance == null) {
            instance = new AppointmentController((Application) context.getApplicationContext());
        }
        return instance;
    }
    public static AppointmentController with(Application app) {

        if (instance == null) {
            instance = new AppointmentController(app);
        }
        return instance;
    }
    public static AppointmentController getInstance() {

        return instance;
    }

    public Realm getRealm() {

        return realm;
    }

    public void refresh() {

        realm.refresh();
    }

    /**
     * The new id is the highest stored id plus one, starting at 1 on an empty table. For example,
     * with ids 1, 2 and 5 stored the new row gets 6. Removed ids are therefore reused only when
     * they were the highest.
     */
    public void AddAppointment(String name, String description, String date, String time) {

        realm.where(AppointData.class).findAll();


        long id = 1;

        if (realm.where(AppointData.class).count() > 0) {
            // Sorting id descending and taking the first row reads the current maximum.
            AppointData last_id = realm.where(AppointData.class).findAllSorted("id", false).first();
            id = last_id.getId() + 1;
        }

        ArrayList<AppointData> appointDatas = new ArrayList<AppointData>();


        AppointData appointData = new AppointData();

        appointData.setId(id);
        appointData.setName(name);
        appointData.setDescription(description);
        appointData.setDate(date);
        appointData.setTime(time);
        appointDatas.add(appointData);


        // copyToRealm stores a managed copy, so the local appointData object stays unmanaged after
        // the commit.
        for (AppointData ad : appointDatas) {
            realm.beginTransaction();
            realm.copyToRealm(ad);
            realm.commitTransaction();

        }
    }

    public void clearAll() {

        realm.beginTransaction();
        realm.clear(AppointData.class);
        realm.commitTransaction();
    }

    public RealmResults<AppointData> getAllData() {

        // Results come from a live Realm query, ordered by the date field ascending.
        return realm.where(AppointData.class).findAllSorted("date", true);
    }

    public RealmResults<AppointData> getTodayAppointmentData(String date) {

        // Matches the date exactly, so the caller must pass it in the same form used when saving.
        // Sorting on the field just filtered leaves the matching rows all equal on the sort key.
        return realm.where(AppointData.class).equalTo("date",date).findAllSorted("date", true);
    }
    /**
     * Throws IllegalArgumentException when no row has the id; otherwise deletes the row and
     * returns true, so it never returns false.
     */
    public boolean Removeappointment(long id) {
        AppointData apd = realm.where(AppointData.class).equalTo("id", id).findFirst();
        if (apd == null) {
            throw new IllegalArgumentException("No row with id " + id);
        }
        realm.beginTransaction();
        apd.removeFromRealm();
        realm.commitTransaction();
        return true;
    }

    /**
     * Overwrites all four fields of the row in one transaction and keeps its id. An unknown id
     * throws IllegalArgumentException, as in Removeappointment.
     */
    public boolean UpdateAppointment(long id,String name,String description,String date,String time) {
        AppointData apd = realm.where(AppointData.class).equalTo("id", id).findFirst();
        if (apd == null) {
            throw new IllegalArgumentException("No row with id " + id);
        }
        realm.beginTransaction();
        apd.setName(name);
        apd.setDescription(description);
        apd.setDate(date);
        apd.setTime(time);
        realm.commitTransaction();
        return true;
    }

    public boolean hasSapData() {

        // True when at least one appointment is stored.
        return !realm.allObjects(AppointData.class).isEmpty();
    }

    public RealmResults<AppointData> queryedBooks() {

        // Ids from AddAppointment never repeat a stored value, so this yields at most one row, the
        // one with id 5.
        return realm.where(AppointData.class)
                .equalTo("id", 5)
                .findAll();
    }





}

/*
 * Keeps one shared KickController that wraps the default Realm and stores KickData rows for
 * kick-counting sessions. StartKick creates a session and returns its new id. Callers then pass
 * that id to AddKick or RemoveKick to change the counter, or to RemoveKickLog to delete the row.
 * All reads and writes go through the single Realm opened at construction, and Realm instances are
 * confined to the thread that opened them.
 */
package com.oblarel.pregnancyfree.Realm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class KickController {
    /**
     * Created by the first with(...) call and returned by every later one; null until then.
     */
    private static KickController instance;
    private final Realm realm;

    public KickController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Once an instance exists, the argument is ignored. The fragment must be attached, since
     * getActivity() is dereferenced when the instance is first created.
     */
    public static KickController with(Fragment fragment) {

        if (instance == null) {
            instance = new KickController(fragment.getActivity().getApplication());
        }

        return instance;
    }

    public static KickController with(Activity activity) {

        if (instance == null) {
            instance = new KickController(activity.getApplication());
        }

        return instance;
    }

    /**
     * The application context is cast to Application before the controller is built.
     */
    public static KickController with(Context context) {

        if (instance == null) {
            instance = new KickController((Application) context.getApplicationContext());
        }

        return instance;
    }

    public static KickController with(Application application) {

        if (instance == null) {
            instance = new KickController(application);
        }

        return instance;
    }

    /**
     * Returns null if no with(...) overload has run yet.
     */
    public static KickController getInstance() {

        return instance;
    }

    public Realm getRealm() {

        return realm;
    }

    public void refresh() {

        realm.refresh();
    }

    /**
     * The next id is the highest stored id plus one: findAllSorted with false sorts descending, so
     * first() is the maximum. For example, ids 1, 2 and 7 give 8, and an empty table gives 1. The
     * new row starts with kick "1", so a session opens with one kick counted.
     */
    public long StartKick(String date,String starttime,String stoptime){

        RealmResults<KickData> presults_id = realm.where(KickData.class)
                .findAll();

        long id;
        if (realm.where(KickData.class).count() > 0) {
            KickData last_id = realm.where(KickData.class).findAllSorted("id", false).first();
            id =  last_id.getId() + 1;
        } else {
            id = 1;
        }

       ArrayList<KickData> kickDatas =new ArrayList<>();
        KickData kickData = new KickData();
        kickData.setId(id);
        kickData.setDate(date);
        kickData.setStarttime(starttime);
        kickData.setEndtime(stoptime);
        kickData.setKick("1");

        kickDatas.add(kickData);

        for(KickData kd : kickDatas){
            // Realm writes must sit inside a transaction; copyToRealm inserts the unmanaged object
            // as a new row.
            realm.beginTransaction();
            realm.copyToRealm(kd);
            realm.commitTransaction();
        }

        return  id;
    }

    public void clearAll() {

        realm.beginTransaction();
        realm.clear(KickData.class);
        realm.commitTransaction();
    }

    public RealmResults<KickData> getAllData() {
        // Sorted descending by the date string, so the order follows string comparison of the
        // stored dates.
        return realm.where(KickData.class).findAllSorted("date", false);
    }

    public RealmResults<KickData> getDateWiseKickData(String date) {
        return realm.where(KickData.class).equalTo("date", date).findAllSorted("date", false);
    }
    /**
     * Returns only rows whose kick value is none of "1", "2" or "3".
     */
    public RealmResults<KickData> getActiveKickData() {
        return realm.where(KickData.class)

                .notEqualTo("kick", String.valueOf("2"))
                .notEqualTo("kick", String.valueOf("1"))
               .notEqualTo("kick", String.valueOf("3"))
                .findAllSorted("date", false);
    }
    /**
     * Kick is stored as a decimal string; it is parsed, incremented and written back together with
     * the new end time in one transaction. For example, "3" is stored as "4" and "4" is returned.
     * A non-numeric kick makes parseInt throw NumberFormatException.
     */
    public String AddKick(long id, String stoptime) {

        KickData kkd = realm.where(KickData.class).equalTo("id", id).findFirst();
        if (kkd == null) {
            throw new IllegalArgumentException("No row with id " + id);
        }
        realm.beginTransaction();
        kkd.setEndtime(stoptime);
        kkd.setKick(String.valueOf(Integer.parseInt(kkd.getKick())+1));
        realm.commitTransaction();
        return String.valueOf(Integer.parseInt(kkd.getKick()));
    }


    /**
     * Decrements the kick string by one with no lower bound, so "1" becomes "0" and "0" becomes
     * "-1"; the end time is left unchanged.
     */
    public String RemoveKick(long id) {

        KickData kkd = realm.where(KickData.class).equalTo("id", id).findFirst();
        if (kkd == null) {
            throw new IllegalArgumentException("No row with id " + id);
        }
        realm.beginTransaction();
        kkd.setKick(String.valueOf(Integer.parseInt(kkd.getKick())-1));
        realm.commitTransaction();

        return String.valueOf(Integer.parseInt(kkd.getKick()));

    }

    /**
     * Deletes the row and returns true; throws IllegalArgumentException when no row has this id.
     */
    public Boolean RemoveKickLog(long id) {

        KickData kkd = realm.where(KickData.class).equalTo("id", id).findFirst();
        if (kkd == null) {
            throw new IllegalArgumentException("No row with id " + id);
        }
        realm.beginTransaction();
        kkd.removeFromRealm();
        realm.commitTransaction();

        return true;

    }

    /**
     * True when at least one KickData row exists.
     */
    public boolean hasSapData() {

        return !realm.allObjects(KickData.class).isEmpty();
    }
}

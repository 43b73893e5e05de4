/*
 * Keeps one shared controller over the default Realm for WeekData rows, one per entry of the
 * arrays given to setWeekData. Screens then fetch a week's details by its week string through
 * getCurrentWeekData, which queries the indexed _week field.
 */
package com.oblarel.pregnancyfree.Realm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class WeekController {
    private static WeekController instance;
    private final Realm realm;

    public WeekController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    public static WeekController with(Fragment fragment) {

        if (instance == null) {
            instance = new WeekController(fragment.getActivity().getApplication());
        }

        return instance;
    }

    public static WeekController with(Activity activity) {

        if (instance == null) {
            instance = new WeekController(activity.getApplication());
        }

        return instance;
    }

    /**
     * Casts the application context to Application; the argument is ignored once an instance
     * exists.
     */
    public static WeekController with(Context context) {

        if (instance == null) {
            instance = new WeekController((Application) context.getApplicationContext());
        }
        return instance;
    }

    public static WeekController with(Application application) {

        if (instance == null) {
            instance = new WeekController(application);
        }
        return instance;
    }

    public static WeekController getInstance() {

        return instance;
    }

    public Realm getRealm() {

        return realm;
    }

    public void refresh() {

        realm.refresh();
    }

    /**
     * All eight arrays are read by the same index, so each needs at least id.length entries. Ids
     * are taken from the id array rather than generated.
     */
    public void setWeekData(long [] id ,String [] week ,String []  trimester,String[] size,
                        String [] weight,String [] len,String [] feel,String [] food) {

       ArrayList<WeekData> weekDatas =new ArrayList<>();
        for (int j = 0; j < id.length; j++) {

            WeekData weekData = new WeekData();
            weekData.setId(id[j]);
            weekData.set_week(week[j]);
            weekData.set_trimester(trimester[j]);
            weekData.set_size(size[j]);
            weekData.set_weight(weight[j]);
            weekData.set_len(len[j]);
            weekData.set_feel(feel[j]);
            weekData.set_food(food[j]);



            weekDatas.add(weekData);

            Log.v("WEEK",week[j]+trimester[j]+weight[j]+"v");
        }

        // copyToRealmOrUpdate overwrites a stored row with the same id, which is WeekData's
        // primary key, so repeating the load updates rows instead of failing.
        for(WeekData wd : weekDatas){
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(wd);
            realm.commitTransaction();
        }

    }

    public void clearAll() {

        realm.beginTransaction();
        realm.clear(WeekData.class);
        realm.commitTransaction();
    }

    public RealmResults<WeekData> getAllData() {

        return realm.where(WeekData.class).findAll();
    }

    /**
     * Matches the week string exactly and returns the first match, or null if there is none. The
     * lookup runs twice, once for the log line.
     */
    public WeekData getCurrentWeekData(String week) {
        Log.v("exist",String.valueOf(realm.where(WeekData.class).equalTo("_week", week).findFirst())+"exit");
        return realm.where(WeekData.class).equalTo("_week", week).findFirst();
    }

    /**
     * True when at least one WeekData row exists.
     */
    public boolean hasSapData() {

        return !realm.allObjects(WeekData.class).isEmpty();
    }

    public RealmResults<WeekData> queryedBooks() {

        return realm.where(WeekData.class)
                .equalTo("id", 5)
                .findAll();
    }
}

/*
 * Keeps one shared controller over the default Realm for the app's SettingsData profile. Every
 * method that reads or changes the profile looks it up as the row with id 1, which setProfile
 * writes. setProfile must therefore run before the security, update and date-reset methods;
 * otherwise their lookup returns null and the call throws NullPointerException. Login reports
 * whether that row's status is "1".
 */
package com.oblarel.pregnancyfree.Realm;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class SettingsController {
    private static SettingsController instance;
    private final Realm realm;

    public SettingsController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    public static SettingsController with(Fragment fragment) {

        if (instance == null) {
            instance = new SettingsController(fragment.getActivity().getApplication());
        }

        return instance;
    }

    public static SettingsController with(Activity activity) {

        if (instance == null) {
            instance = new SettingsController(activity.getApplication());
        }

        return instance;
    }

    public static SettingsController with(Application application) {

        if (instance == null) {
            instance = new SettingsController(application);
        }

        return instance;
    }

    public static SettingsController getInstance() {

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
        realm.clear(SettingsData.class);
        realm.commitTransaction();
    }

    /**
     * Builds the profile with id 1 and empty picture and phone fields, then writes it with
     * copyToRealmOrUpdate, which replaces a stored row with the same primary key. The stored date
     * is the conceive date unless that is empty; for example, an empty concivedate makes date
     * equal lastperioddate. concivedate must not be null, since equals is called on it.
     */
    public void setProfile(String name,String concivedate,String lastperioddate,String weight,String  status){

        ArrayList<SettingsData> SettingsDatas =new ArrayList<>();
        SettingsData settingsData = new SettingsData();
        settingsData.setId(1);
        settingsData.setName(name);
        settingsData.setConcivedate(concivedate);
        settingsData.setLastpreiodate(lastperioddate);
        settingsData.setStatus(status);
        settingsData.setDate(!concivedate.equals("")?concivedate:lastperioddate);
        settingsData.setWeight(weight);
        settingsData.setPicurl("");
        settingsData.setDoctornumber("");
        settingsData.setHusbandnumber("");


        SettingsDatas.add(settingsData);

        for(SettingsData sap : SettingsDatas){
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(sap);
            realm.commitTransaction();
        }

    }

    public RealmResults<SettingsData> getAllData() {

        return realm.where(SettingsData.class).findAll();
    }


    /**
     * Requires the id-1 row to exist; the code is stored exactly as given.
     */
    public void setSecurityCode(String  scode) {

        SettingsData td = realm.where(SettingsData.class).equalTo("id", 1).findFirst();
        realm.beginTransaction();
        td.setScode(scode);
        realm.commitTransaction();
    }

    /**
     * True when a non-empty code is stored; this is the same test as setSecurityLogin.
     */
    public boolean setSecurity() {

        SettingsData td = realm.where(SettingsData.class).equalTo("id", 1).findFirst();

      return !td.getScode().equals("");

    }
    /**
     * Same test as setSecurity.
     */
    public boolean setSecurityLogin() {

        SettingsData td = realm.where(SettingsData.class).equalTo("id", 1).findFirst();

        return !td.getScode().equals("");

    }
    /**
     * Exact, case-sensitive string match against the stored code.
     */
    public boolean varifySecurityCode(String scode) {

        SettingsData td = realm.where(SettingsData.class).equalTo("id", 1).findFirst();

      return td.getScode().equals(scode);


    }

    /**
     * Clearing the code to the empty string makes setSecurity and setSecurityLogin return false
     * afterwards.
     */
    public void removeSecurityCode() {

        SettingsData td = realm.where(SettingsData.class).equalTo("id", 1).findFirst();
        realm.beginTransaction();

        td.setScode("");
        realm.commitTransaction();

    }

    /**
     * Queries twice, once for the log line and once for the result; returns null when the id is
     * absent.
     */
    public SettingsData getProfile(long id) {
        Log.v("exist",String.valueOf(realm.where(SettingsData.class).equalTo("id", id).findFirst())+"exit");
        return realm.where(SettingsData.class).equalTo("id", id).findFirst();
    }
    /**
     * Empties all three date fields and sets status "2", so a later Login returns false because it
     * accepts only "1".
     */
    public boolean setUpdateProfileDateOver() {

        SettingsData td = realm.where(SettingsData.class).equalTo("id", 1).findFirst();
        realm.beginTransaction();
        td.setConcivedate("");
        td.setLastpreiodate("");
        td.setDate("");
        td.setStatus("2");

        realm.commitTransaction();

        return true;

    }
    /**
     * The same date value goes into both the last-period date and the derived date field; the
     * conceive date and status are left unchanged.
     */
    public void updateProfileData(String name,String weight,String date) {

        SettingsData td = realm.where(SettingsData.class).equalTo("id", 1).findFirst();
        realm.beginTransaction();
        td.setLastpreiodate(date);
        td.setName(name);
        td.setWeight(weight);
        td.setDate(date);

        realm.commitTransaction();


    }

    /**
     * Returns false when no id-1 row exists; otherwise returns true only when its status is
     * exactly "1".
     */
    public boolean Login() {
        Log.v("exist",String.valueOf(realm.where(SettingsData.class).equalTo("id", 1).findFirst())+"exit");

        if(realm.where(SettingsData.class)
                .equalTo("id", 1)
                .count() > 0)
        {
            SettingsData sd = realm.where(SettingsData.class).equalTo("id", 1).findFirst();
            return sd.getStatus().equals("1")? true : false;

        } else {
            return false;
        }



    }
    /**
     * True when any SettingsData row exists, not only the one with id 1.
     */
    public boolean hasData() {

        return !realm.allObjects(SettingsData.class).isEmpty();
    }

    public RealmResults<SettingsData> queryedBooks() {

        return realm.where(SettingsData.class)
                .equalTo("id", 5)
                .findAll();
    }
}

/*
 * Registers Realm configurations for eight named files, all at schema version 0, when the
 * application starts. Each Realm.setDefaultConfiguration call replaces the one before it, so after
 * onCreate the default is the "BABYWEIGHTDAT" configuration and this class keeps no reference to
 * the others.
 */
package com.oblarel.pregnancyfree.app;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Builder(this) takes the application context, and name() picks the file the configuration
        // opens.
        RealmConfiguration WeekConfiguration = new RealmConfiguration.Builder(this).name("WEEK").schemaVersion(0).build();
        Realm.setDefaultConfiguration(WeekConfiguration);

        RealmConfiguration MybabyConfiguration = new RealmConfiguration.Builder(this).name("MYBABY").schemaVersion(0).build();
        Realm.setDefaultConfiguration(MybabyConfiguration);

        RealmConfiguration AppointmentConfiguration = new RealmConfiguration.Builder(this).name("APPOINTMENT").schemaVersion(0).build();
        Realm.setDefaultConfiguration(AppointmentConfiguration);

        RealmConfiguration QAConfiguration = new RealmConfiguration.Builder(this).name("QA").schemaVersion(0).build();
        Realm.setDefaultConfiguration(QAConfiguration);

        RealmConfiguration SettingsConfiguration = new RealmConfiguration.Builder(this).name("SETTINGS").schemaVersion(0).build();
        Realm.setDefaultConfiguration(SettingsConfiguration);

        RealmConfiguration GalleryConfiguration = new RealmConfiguration.Builder(this).name("GALLERY").schemaVersion(0).build();
        Realm.setDefaultConfiguration(GalleryConfiguration);

        RealmConfiguration MotherWeightConfiguration = new RealmConfiguration.Builder(this).name("MOTHERWEIGHTDATA").schemaVersion(0).build();
        Realm.setDefaultConfiguration(MotherWeightConfiguration);

        // Set last, so this is the configuration Realm.getDefaultInstance() opens.
        RealmConfiguration BabyWeightConfiguration = new RealmConfiguration.Builder(this).name("BABYWEIGHTDAT").schemaVersion(0).build();
        Realm.setDefaultConfiguration(BabyWeightConfiguration);


    }
}

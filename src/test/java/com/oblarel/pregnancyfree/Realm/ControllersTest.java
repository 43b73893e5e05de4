/*
 * Data-level tests of the controllers, each obtained through with(app). Each test writes through
 * one controller and reads back to check ordering, id assignment, updates of existing rows, and
 * matching that ignores case. The controllers covered are appointments, kicks, settings, week
 * data, baby data, questions and baby names, weights and gallery images. baby builds unmanaged
 * BabyData for copying in directly.
 */
package com.oblarel.pregnancyfree.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oblarel.pregnancyfree.AppTestCase;

import io.realm.Realm;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The controllers' data calls as the app makes them, through the Realm stand-in.
 */
public class ControllersTest extends AppTestCase {

    @Test
    public void appointmentsAddListUpdateRemove() {
        AppointmentController ac = AppointmentController.with(app);
        ac.AddAppointment("Scan", "ultrasound", "2024-05-02", "10:00");
        ac.AddAppointment("Doctor", "checkup", "2024-05-01", "09:00");
        ac.AddAppointment("Lab", "blood", "2024-05-02", "11:00");

        List<String> order = new ArrayList<>();
        // Ids follow insertion order: 1, 2, 3. getAllData puts the earlier-dated id 2 first, then
        // the two entries that share a date, as 1 then 3.
        for (AppointData a : ac.getAllData()) order.add(a.getId() + a.getName());
        assertEquals("[2Doctor, 1Scan, 3Lab]", order.toString());
        // Matching by date finds the two entries on that day.
        assertEquals(2, ac.getTodayAppointmentData("2024-05-02").size());

        // Entry 1 is moved to a new date and entry 2 is removed, so only entry 3 is left on the
        // shared date.
        ac.UpdateAppointment(1, "Scan 2", "moved", "2024-05-03", "12:00");
        ac.Removeappointment(2);
        assertEquals(1, ac.getTodayAppointmentData("2024-05-02").size());
        AppointData moved = ac.getTodayAppointmentData("2024-05-03").first();
        assertEquals("Scan 2", moved.getName());
        assertEquals("12:00", moved.getTime());

        // the next id is the highest + 1, not the count + 1
        ac.AddAppointment("Class", "yoga", "2024-05-04", "08:00");
        // Ids 1 and 3 remain, so the next id is 4; using count + 1 would have given 3.
        assertEquals(4, ac.getTodayAppointmentData("2024-05-04").first().getId());
        assertTrue(ac.hasSapData());
        ac.AddAppointment("Class 2", "yoga", "2024-05-05", "08:00");
        // The newest entry, which has both the latest date and the highest id, comes first from
        // queryedBooks.
        assertEquals("Class 2", ac.queryedBooks().first().getName());
    }

    @Test
    public void kickCounterStartAddRemoveAndActiveLog() {
        KickController kc = KickController.with(app);
        long first = kc.StartKick("2024-05-01", "10:00", "10:00");
        assertEquals(1, first);
        // AddKick returns the updated count as text, starting from the 1 that StartKick counts.
        assertEquals("2", kc.AddKick(first, "10:01"));
        assertEquals("3", kc.AddKick(first, "10:02"));
        // RemoveKick lowers the count, but the end time stays at the last added kick.
        assertEquals("2", kc.RemoveKick(first));
        assertEquals("10:02", kc.getDateWiseKickData("2024-05-01").first().getEndtime());
        // kick "1", "2" and "3" are left out of the active log
        assertTrue(kc.getActiveKickData().isEmpty());
        // Two more kicks bring the count to four, which makes the record active.
        kc.AddKick(first, "10:03");
        kc.AddKick(first, "10:04");
        assertEquals(1, kc.getActiveKickData().size());

        long second = kc.StartKick("2024-05-02", "11:00", "11:00");
        assertEquals(2, second);
        // getAllData lists the newer date first.
        assertEquals("2024-05-02", kc.getAllData().first().getDate());
        assertTrue(kc.RemoveKickLog(first));
        assertEquals(1, kc.getAllData().size());
        // After record 1 is removed, only id 2 remains, so the next id is 3.
        assertEquals(3, kc.StartKick("2024-05-03", "12:00", "12:00"));
    }

    @Test
    public void settingsProfileLoginAndSecurityCode() {
        SettingsController sc = SettingsController.with(app);
        // Login is false until a profile exists.
        assertFalse(sc.Login());
        sc.setProfile("Ann", "2024-01-10", "2024-01-01", "60", "1");
        assertTrue(sc.Login());
        assertEquals("2024-01-10", sc.getProfile(1).getDate());
        // scode is left unset by setProfile and reads back as ""
        assertFalse(sc.setSecurityLogin());

        // Storing a code makes setSecurityLogin true, and the code verifies only against itself.
        // Removing it makes setSecurity false.
        sc.setSecurityCode("1234");
        assertTrue(sc.setSecurityLogin());
        assertTrue(sc.varifySecurityCode("1234"));
        assertFalse(sc.varifySecurityCode("4321"));
        sc.removeSecurityCode();
        assertFalse(sc.setSecurity());

        // A second setProfile replaces row 1 instead of adding a row. With an empty second
        // argument, getDate reads back the third argument's value.
        sc.setProfile("Ann", "", "2024-02-01", "61", "1");
        assertEquals(1, sc.getAllData().size());
        assertEquals("2024-02-01", sc.getProfile(1).getDate());

        // updateProfileData sets the name, the weight, and the last period date from its third
        // argument.
        sc.updateProfileData("Anna", "62", "2024-02-05");
        SettingsData pro = sc.getProfile(1);
        assertEquals("Anna", pro.getName());
        assertEquals("62", pro.getWeight());
        assertEquals("2024-02-05", pro.getLastpreiodate());

        // Marking the date over makes Login false and clears the stored date.
        assertTrue(sc.setUpdateProfileDateOver());
        assertFalse(sc.Login());
        assertEquals("", sc.getProfile(1).getDate());
    }

    @Test
    public void weekDataUpsertsThroughItsProxy() {
        WeekController wc = WeekController.with(app);
        String[] w = {"11", "12"};
        // The arrays are parallel and keyed by the ids. The second call, with the same ids,
        // updates weeks 11 and 12 rather than adding rows.
        wc.setWeekData(new long[] {11, 12}, w, new String[] {"1", "1"}, w, new String[] {"45 grams", "58 grams"}, w, w, w);
        wc.setWeekData(new long[] {11, 12}, w, new String[] {"1", "2"}, w, new String[] {"45 grams", "14 grams"}, w, w, w);
        assertEquals(2, wc.getAllData().size());
        WeekData twelve = wc.getCurrentWeekData("12");
        assertTrue(twelve instanceof RealmObjectProxy);
        assertEquals("14 grams", twelve.get_weight());
        assertEquals("2", twelve.get_trimester());
        // A week that was never stored reads as null.
        assertNull(wc.getCurrentWeekData("13"));
    }

    @Test
    public void babyDataThroughItsProxySortedByDate() {
        BabyController bc = BabyController.with(app);
        Realm realm = bc.getRealm();
        // The rows are written in a direct transaction. The second write with id 1 replaces the
        // first, so two rows remain.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(baby(1, "2024-03-01", "Mia"));
        realm.copyToRealmOrUpdate(baby(2, "2024-01-01", null));
        realm.copyToRealmOrUpdate(baby(1, "2024-02-01", "Mia B"));
        realm.commitTransaction();

        assertEquals(2, bc.getAllData().size());
        // Rows come out in ascending date order, and the null name reads back as "".
        BabyData earliest = bc.getAllData().first();
        assertTrue(earliest instanceof RealmObjectProxy);
        assertEquals(2, earliest.get_id());
        assertEquals("", earliest.get_name());
        assertEquals("Mia B", bc.getAllData().get(1).get_name());
    }

    @Test
    public void questionsAndBabyNamesMatchIgnoringCase() {
        QAController qc = QAController.with(app);
        String[] que = {"When is my due date?", "What to eat?"};
        qc.setQuestionAns(que, new String[] {"In 40 weeks", "Fruit"}, que, new String[] {"Due Date", "eat"});
        // The second call replaces the answers by id. getQuestion matches the keyword without
        // regard to case, so "due" and "DATE" each find entry 1 only.
        qc.setQuestionAns(que, new String[] {"In 40 weeks", "Vegetables"}, que, new String[] {"Due Date", "eat"});
        assertEquals(2, qc.getAllData().size());
        assertEquals(1, qc.getQuestion("due").first().getId());
        assertEquals(1, qc.getQuestion("DATE").size());
        assertTrue(qc.getQuestion("sleep").isEmpty());
        assertEquals("Vegetables", qc.getQuestionDetail(2).getAnswer());

        BabyNameController nc = BabyNameController.with(app);
        nc.SetBabyName(new String[] {"Bella", "anna", "Andrew", "Ben"});
        // The second list replaces the first, so four names remain and "anna" becomes "Anna". The
        // prefix "an" matches regardless of case and comes back sorted.
        nc.SetBabyName(new String[] {"Bella", "Anna", "Andrew", "Ben"});
        assertEquals(4, nc.getAllData().size());
        List<String> names = new ArrayList<>();
        for (BabyNameData n : nc.getBabyName("an")) names.add(n.getName());
        assertEquals("[Andrew, Anna]", names.toString());
    }

    @Test
    public void weightsAddListRemove() {
        MotherWeightController mc = MotherWeightController.with(app);
        mc.AddWeight("2024-03-01", "61");
        mc.AddWeight("2024-02-01", "60");
        // The earlier-dated entry, id 2, is listed first. Removing it leaves one row.
        assertEquals("60", mc.getAllData().first().getWeight());
        assertTrue(mc.removeWeight(2));
        assertEquals(1, mc.getAllData().size());

        BabyWeightController bc = BabyWeightController.with(app);
        bc.AddWeight("2024-03-01", "300");
        bc.AddWeight("2024-03-08", "350");
        // The second baby weight gets id 2 and is listed second, after the earlier date.
        assertEquals(2, bc.getAllData().get(1).getId());
        assertTrue(bc.removeWeight(1));
        assertEquals("350", bc.getAllData().first().getWeight());
        // a missing id is refused before a transaction opens, so the next write still goes in
        try {
            // Updating the missing id 9 throws IllegalArgumentException.
            bc.UpdateAppointment(9, "400", "", "2024-03-15", "");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        bc.AddWeight("2024-03-15", "400");
        assertEquals(2, bc.getAllData().size());
    }

    @Test
    public void galleryImagesSaveGetDelete() {
        GalleryController gc = GalleryController.with(app);
        gc.saveGalleryImage("bump", "file:///a.jpg");
        gc.saveGalleryImage("scan", "file:///b.jpg");
        assertEquals("file:///b.jpg", gc.getImage("scan").getUrl());
        // Deleting id 1 removes the "bump" image. A new "bump" then gets id 3 rather than reusing
        // 1, and id 2 is listed first.
        gc.DeleteImage(1);
        assertNull(gc.getImage("bump"));
        gc.saveGalleryImage("bump", "file:///c.jpg");
        assertEquals(3, gc.getImage("bump").getId());
        assertEquals(2, gc.getAllData().first().getId());
    }

    private static BabyData baby(long id, String date, String name) {
        // An unmanaged object, built only to be copied in with copyToRealmOrUpdate.
        BabyData b = new BabyData();
        b.set_id(id);
        b.set_date(date);
        b.set_name(name);
        return b;
    }
}

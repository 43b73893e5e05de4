/*
 * Keeps one shared controller over the default Realm for QAData question-and-answer rows.
 * setQuestionAns loads parallel arrays into rows numbered from 1. The query methods then find
 * entries by short question text or by id.
 */
package com.oblarel.pregnancyfree.Realm;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class QAController {
    private static QAController instance;
    private final Realm realm;

    public QAController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    public static QAController with(Fragment fragment) {

        if (instance == null) {
            instance = new QAController(fragment.getActivity().getApplication());
        }

        return instance;
    }

    public static QAController with(Activity activity) {

        if (instance == null) {
            instance = new QAController(activity.getApplication());
        }

        return instance;
    }

    public static QAController with(Application application) {

        if (instance == null) {
            instance = new QAController(application);
        }

        return instance;
    }

    public static QAController getInstance() {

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
        realm.clear(QAData.class);
        realm.commitTransaction();
    }

    /**
     * The four arrays are read in parallel by index, so ans, shortinfo and shortque need at least
     * que.length entries or an ArrayIndexOutOfBoundsException is thrown. Ids run from 1 to
     * que.length; for example, three questions get ids 1, 2 and 3.
     */
    public void setQuestionAns(String [] que ,String [] ans,String[] shortinfo,String [] shortque) {

       ArrayList<QAData> qaDatas =new ArrayList<>();
        for (int j = 0; j < que.length; j++) {

            QAData qaData = new QAData();
            qaData.setId(j+1);
            qaData.setQuestion(que[j]);
            qaData.setAnswer(ans[j]);
            qaData.setShortinfo(shortinfo[j]);
            qaData.setShortque(shortque[j]);

            qaDatas.add(qaData);

            Log.v("QA",que[j]+ans[j]+shortinfo[j]+"v");
        }

        // copyToRealmOrUpdate replaces a stored row whose primary key matches, instead of failing
        // on the duplicate.
        for(QAData qa : qaDatas){
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(qa);
            realm.commitTransaction();
        }

    }

    public RealmResults<QAData> getAllData() {

        return realm.where(QAData.class).findAll();
    }

    public RealmResults<QAData> getQuestion(String que) {

        // case-insensitive match on the short question
        return realm.where(QAData.class)
                .contains("shortque", que, false)
                .findAll();

    }

    /**
     * Returns null when no row has this id.
     */
    public QAData getQuestionDetail(long  qid) {

        return realm.where(QAData.class)
                .equalTo("id", qid)

                .findFirst();
    }

    /**
     * True when at least one QAData row exists.
     */
    public boolean hasSapData() {

        return !realm.allObjects(QAData.class).isEmpty();
    }

    public RealmResults<QAData> queryedBooks() {

        return realm.where(QAData.class)
                .equalTo("id", 5)
                .findAll();
    }
}

package com.oblarel.pregnancyfree.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for one help question and its answer; shortque is what a search matches.
 */
public class QAData extends RealmObject {
    /**
     * The primary key lets copyToRealmOrUpdate replace an existing row rather than insert a second
     * one.
     */
    @PrimaryKey
    private long id;
    private String question;
    private String answer;
    private String shortinfo;
    private String shortque;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getShortinfo() {
        return shortinfo;
    }

    public void setShortinfo(String shortinfo) {
        this.shortinfo = shortinfo;
    }

    public String getShortque() {
        return shortque;
    }

    public void setShortque(String shortque) {
        this.shortque = shortque;
    }
}

/*
 * Realm model for one section of a topic, with its questions in quiz order, its latest score, and
 * whether it may be started yet.
 */
package co.braririo.pakjobs.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One quiz of a topic. The score is "correct/total", or "0" while the section is not attempted.
 */
public class Section extends RealmObject {
    /**
     * There is no setter, so the id is given at creation through createObject with a key value.
     * Quiz intents carry it as "section_id".
     */
    @PrimaryKey
    private String id;
    private String name;
    private String score;
    /**
     * True for every seeded section except a topic's first. A quiz with right answers clears it on
     * the following section.
     */
    private boolean lock;
    private RealmList<Question> questions;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public RealmList<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(RealmList<Question> questions) {
        this.questions = questions;
    }
}

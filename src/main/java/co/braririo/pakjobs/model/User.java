/*
 * Realm model for the single user row, which MainActivity creates with score 0 when none exists.
 */
package co.braririo.pakjobs.model;

import io.realm.RealmObject;

/**
 * The app's one user. The score is the sum of the latest result of every attempted section.
 */
public class User extends RealmObject {
    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}

/*
 * Realm model for one quiz question: its statement, the text of its right answer, and the option
 * texts shown for it.
 */
package co.braririo.pakjobs.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One stored question. It has no primary key: QuizDataManager creates it without one.
 */
public class Question extends RealmObject {
    private String statement;
    /**
     * Holds the text of the right option, not its index. The quiz compares it with the option
     * strings, so it must equal one of them exactly.
     */
    private String answer;
    private RealmList<String> options;

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public RealmList<String> getOptions() {
        return options;
    }

    public void setOptions(RealmList<String> options) {
        this.options = options;
    }
}

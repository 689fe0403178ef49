/*
 * Runs the quiz for one section loaded from Realm by the id in the launching intent, showing one
 * question at a time. The user taps an option, then presses Next, which marks the answer right or
 * wrong, reveals the correct option and turns the button into Continue. Pressing Continue moves to
 * the next question. After the last question one transaction stores the section's "score/total",
 * adjusts the first User's running score and unlocks the next section when the result is 80% or
 * more, and then ResultActivity is opened. questionIndex, score, selectedOption,
 * dialogVisibilityStatus and the Next button's label together hold the quiz state, and the Realm
 * opened in onCreate stays open until onDestroy.
 */
package co.braririo.pakjobs.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import co.braririo.pakjobs.R;
import co.braririo.pakjobs.model.Question;
import co.braririo.pakjobs.model.Section;
import co.braririo.pakjobs.model.User;

import io.realm.Realm;
import io.realm.RealmList;

public class ActiveQuizActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView questionTv, option1Tv, option2Tv, option3Tv, option4Tv, nextBtnTv, selectedOption, statusDialog, report;
    private View alertView;
    private Realm myRealm;
    private RealmList<Question> questionsList;
    /**
     * nextSectionId is null when this is the topic's last section.
     */
    private String sectionId, nextSectionId;
    /**
     * Set to true once an answer has been checked, so option taps are ignored until the next
     * question resets it in resetOptions.
     */
    boolean dialogVisibilityStatus = false;
    /**
     * Zero-based index into questionsList; score counts the questions answered correctly in this
     * run.
     */
    int questionIndex = 0;
    int score = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_quiz);
        questionTv = findViewById(R.id.question);
        option1Tv = findViewById(R.id.option1);
        option2Tv = findViewById(R.id.option2);
        option3Tv = findViewById(R.id.option3);
        option4Tv = findViewById(R.id.option4);
        nextBtnTv = findViewById(R.id.next_btn);
        alertView = findViewById(R.id.question_result);
        statusDialog = findViewById(R.id.txtVu_QstnStatus);
        report = findViewById(R.id.report);
        sectionId = getIntent().getStringExtra("section_id");
        nextSectionId = getIntent().getStringExtra("next_section_id");
        myRealm = Realm.getDefaultInstance();
        // The questions are read through myRealm, so the instance must stay open while the
        // activity shows them.
        Section section = myRealm.where(Section.class)
                .equalTo("id", sectionId).findFirst();
        questionsList = section.getQuestions();
        setActivityTitle();
        setDataOnLayout(questionIndex);
        setOnClickListeners();
    }

    private void setOnClickListeners() {
        option1Tv.setOnClickListener(this);
        option2Tv.setOnClickListener(this);
        option3Tv.setOnClickListener(this);
        option4Tv.setOnClickListener(this);
        nextBtnTv.setOnClickListener(this);
    }

    /**
     * Options 0 and 1 are always shown; the third and fourth become INVISIBLE, keeping their
     * layout space, when a question has fewer options.
     */
    private void setDataOnLayout(int questionIndex) {
        resetOptions();
        questionTv.setText(questionsList.get(questionIndex).getStatement());
        option1Tv.setText(questionsList.get(questionIndex).getOptions().get(0));
        option2Tv.setText(questionsList.get(questionIndex).getOptions().get(1));

        if (questionsList.get(questionIndex).getOptions().size() > 2) {
            option3Tv.setText(questionsList.get(questionIndex).getOptions().get(2));
            option3Tv.setVisibility(View.VISIBLE);
        } else {
            option3Tv.setVisibility(View.INVISIBLE);
        }

        if (questionsList.get(questionIndex).getOptions().size() > 3) {
            option4Tv.setText(questionsList.get(questionIndex).getOptions().get(3));
            option4Tv.setVisibility(View.VISIBLE);
        } else {
            option4Tv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        // Only option selection depends on this flag; the next_btn handling below is the same in
        // both branches.
        if(!dialogVisibilityStatus){
            switch (view.getId()) {
                case R.id.option1:
                    resetOptions();
                    option1Tv.setBackgroundResource(R.drawable.item_select_border);
                    selectedOption = option1Tv;
                    break;
                case R.id.option2:
                    resetOptions();
                    option2Tv.setBackgroundResource(R.drawable.item_select_border);
                    selectedOption = option2Tv;
                    break;
                case R.id.option3:
                    resetOptions();
                    option3Tv.setBackgroundResource(R.drawable.item_select_border);
                    selectedOption = option3Tv;
                    break;
                case R.id.option4:
                    resetOptions();
                    option4Tv.setBackgroundResource(R.drawable.item_select_border);
                    selectedOption = option4Tv;
                    break;
            }

            if(view.getId()==R.id.next_btn) {
                // The button label doubles as state: "Next" checks the answer and switches to
                // "Continue", and "Continue" hides the result panel, restores "Next" and advances.
                // score can therefore grow at most once per question.
                if (!nextBtnTv.getText().equals("Continue")) {
                    checkForAnswer();
                    nextBtnTv.setText("Continue");
                } else {
                    alertView.setVisibility(View.GONE);
                    nextBtnTv.setText("Next");
                    showNextQuestion();
                }
            }
        }else{
            if(view.getId()==R.id.next_btn) {
                if (!nextBtnTv.getText().equals("Continue")) {
                    checkForAnswer();
                    nextBtnTv.setText("Continue");
                } else {
                    alertView.setVisibility(View.GONE);
                    nextBtnTv.setText("Next");
                    showNextQuestion();
                }
            }

        }

    }

    private void checkForAnswer() {
        alertView.setVisibility(View.VISIBLE);
        // Answers are matched by their displayed text; pressing Next with nothing selected counts
        // as wrong.
        if (selectedOption != null && selectedOption.getText().toString().equals(questionsList.get(questionIndex).getAnswer())) {

            statusDialog.setText("You are right");
            statusDialog.setTextColor(Color.parseColor("#61b835"));
            statusDialog.setBackgroundColor(Color.parseColor("#c8f09f"));
            report.setTextColor(Color.parseColor("#97cb48"));
            report.setBackgroundColor(Color.parseColor("#bcea84"));
            score++;
        } else {
            statusDialog.setText("You are wrong");
            statusDialog.setTextColor(Color.parseColor("#b22f23"));
            statusDialog.setBackgroundColor(Color.parseColor("#f5bebb"));
            report.setTextColor(Color.parseColor("#c04d46"));
            report.setBackgroundColor(Color.parseColor("#e8a09d"));
        }
        // Runs after either outcome, so a wrong pick keeps its selection border while the correct
        // option gets the correct border.
        highlightCorrectAnswer();
        dialogVisibilityStatus = true;
    }

    /**
     * Compares the text of the four option views with the answer and marks only the first one that
     * matches, because of the else-if chain.
     */
    private void highlightCorrectAnswer() {
        String option1 = option1Tv.getText().toString();
        String option2 = option2Tv.getText().toString();
        String option3 = option3Tv.getText().toString();
        String option4 = option4Tv.getText().toString();

        String correctAnswer = questionsList.get(questionIndex).getAnswer();

        if(option1.equals(correctAnswer)){
            option1Tv.setBackgroundResource(R.drawable.item_select_correct_border);
        }else if(option2.equals(correctAnswer)){
            option2Tv.setBackgroundResource(R.drawable.item_select_correct_border);
        }else if(option3.equals(correctAnswer)){
            option3Tv.setBackgroundResource(R.drawable.item_select_correct_border);
        }else if(option4.equals(correctAnswer)){
            option4Tv.setBackgroundResource(R.drawable.item_select_correct_border);
        }

    }

    private void showNextQuestion() {

        // Advances while questions remain; the else branch runs once, after the last question's
        // Continue.
        if (questionIndex < questionsList.size() - 1) {
            questionIndex++;
            setDataOnLayout(questionIndex);
        } else {
            Section section = myRealm.where(Section.class).equalTo("id", sectionId).findFirst();
            User currentUser = myRealm.where(User.class).findFirst();
            Section nextSection = null;
            // the next section is unlocked at 80% or more
            int percentage = (int) (((float) score / questionsList.size()) * 100);
            if (percentage >= 80 && nextSectionId != null) {
                nextSection = myRealm.where(Section.class).equalTo("id", nextSectionId).findFirst();
            }

            // The user score, the section score and the unlock are written in one transaction, so
            // they are committed together.
            myRealm.beginTransaction();
            if (!section.getScore().equals("0")) {
                // replace the earlier result of this section in the user's total
                int lastSectionScore = Integer.parseInt((section.getScore().split("/"))[0]);
                Log.d("Score", "" + lastSectionScore);
                int lastUserScore = currentUser.getScore();
                Log.d("UserScore", "" + lastUserScore);
                // Example: earlier "6/10", user total 20, new score 8 gives 20 + (8 - 6) = 22, so
                // a retake replaces the old result instead of adding to it.
                int finalScore = lastUserScore + (score - lastSectionScore);
                Log.d("FinalSCore", "" + finalScore);
                currentUser.setScore(finalScore);
            } else {
                currentUser.setScore(currentUser.getScore() + score);
            }

            // Stored in the "correct/total" form that SectionRecyclerAdapter splits on "/" to show
            // progress.
            section.setScore(score + "/" + questionsList.size());
            if (nextSection != null) {
                nextSection.setLock(false);
            }
            myRealm.commitTransaction();

            Intent intent = new Intent(ActiveQuizActivity.this, ResultActivity.class);
            intent.putExtra("SCORE", score);
            intent.putExtra("TOTAL", questionsList.size());
            startActivity(intent);
            // Finishing removes the completed quiz, so going back from the result does not return
            // to it.
            finish();
        }
        // Updates the title to the new question number; after the last question the activity is
        // already finishing.
        setActivityTitle();
    }

    private void setActivityTitle() {
        int questionNumber = questionIndex + 1;
        // Example: index 2 of 10 questions shows "Question 3/10".
        getSupportActionBar().setTitle("Question " + questionNumber + "/" + questionsList.size());
    }

    /**
     * Called by setDataOnLayout for each new question and before each option selection. It clears
     * every option background and the selection, and clears dialogVisibilityStatus so options can
     * be tapped again.
     */
    public void resetOptions() {
        if(selectedOption!=null){
            selectedOption.setBackgroundColor(Color.parseColor("#fafafa"));
        }
        option1Tv.setBackgroundColor(Color.parseColor("#fafafa"));
        option2Tv.setBackgroundColor(Color.parseColor("#fafafa"));
        option3Tv.setBackgroundColor(Color.parseColor("#fafafa"));
        option4Tv.setBackgroundColor(Color.parseColor("#fafafa"));
        selectedOption = null;
        dialogVisibilityStatus = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate, which the question list and section lookups depend
        // on.
        myRealm.close();
    }
}

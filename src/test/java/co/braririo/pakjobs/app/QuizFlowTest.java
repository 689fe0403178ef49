/*
 * Robolectric tests of the quiz path on the "Verbal Ability" topic. They cover the sections list
 * with its locked rows, quizzes taken with all answers right or none given, the scores written to
 * Section and User, the unlocking of the next section, and the result screen. Every test starts at
 * the home screen, which seeds the store. Instead of real navigation, each next activity is built
 * from the intent its predecessor recorded through its shadow.
 */
package co.braririo.pakjobs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.braririo.pakjobs.R;
import co.braririo.pakjobs.adapter.SectionRecyclerAdapter;
import co.braririo.pakjobs.model.Question;
import co.braririo.pakjobs.model.Section;
import co.braririo.pakjobs.model.User;

import io.realm.Realm;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {
    /**
     * The controller is kept, not just the activity, so a test can pause and resume the sections
     * screen to make it rebind its rows.
     */
    private ActivityController<SectionActivity> sectionsScreen;
    private RecyclerView sectionsList;

    /** Starts the app, which seeds the quiz, and taps "Verbal Ability" in its topic list. */
    @Before
    public void openVerbalSections() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView topics = home.findViewById(R.id.topics_list);
        // Searches by name rather than a fixed position, because the list order is the order of
        // the stored topics.
        for (int i = 0; i < topics.getCount(); i++) {
            if (topics.getItemAtPosition(i).equals("Verbal Ability")) {
                // The view may be null because the listener uses only the position. Its
                // startActivity call is recorded by the shadow.
                topics.performItemClick(null, i, i);
            }
        }
        // Feeds the recorded intent, with its "topic_id" extra, into a new SectionActivity.
        sectionsScreen = Robolectric.buildActivity(SectionActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        sectionsList = sectionsScreen.get().findViewById(R.id.sections_recycler_view);
    }

    private SectionRecyclerAdapter.MyViewHolder row(int position) {
        // Gives null for a row that is not laid out.
        return (SectionRecyclerAdapter.MyViewHolder) sectionsList.findViewHolderForAdapterPosition(position);
    }

    private static Section section(Intent quiz, String extra) {
        // Each call opens a fresh default instance and queries again, so it sees what the quiz
        // activity has written since.
        return Realm.getDefaultInstance().where(Section.class).equalTo("id", quiz.getStringExtra(extra)).findFirst();
    }

    private static int userScore() {
        return Realm.getDefaultInstance().where(User.class).findFirst().getScore();
    }

    /** Goes through the whole quiz, picking the right option, or none, and returns the result intent. */
    private static Intent takeQuiz(Intent quizIntent, boolean answerRight) {
        ActiveQuizActivity quiz = Robolectric.buildActivity(ActiveQuizActivity.class, quizIntent).setup().get();
        TextView next = quiz.findViewById(R.id.next_btn);
        TextView status = quiz.findViewById(R.id.txtVu_QstnStatus);
        int[] options = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
        List<Question> questions = section(quizIntent, "section_id").getQuestions();
        int total = questions.size();
        for (int i = 0; i < total; i++) {
            // The count starts at 1, so the first of 5 questions shows "Question 1/5". This also
            // pins question i of the stored section to the question on screen.
            assertEquals("Question " + (i + 1) + "/" + total, quiz.getSupportActionBar().getTitle());
            Question question = questions.get(i);
            TextView correct = null;
            for (int id : options) {
                TextView option = quiz.findViewById(id);
                if (option.getText().toString().equals(question.getAnswer())) {
                    correct = option;
                }
            }
            if (answerRight) {
                // A wrong answer is given by clicking no option at all.
                correct.performClick();
            }
            // The first press only checks the answer and shows the verdict. The button then reads
            // Continue, and the second press goes on.
            next.performClick();
            assertEquals(answerRight ? "You are right" : "You are wrong", status.getText().toString());
            // The right option gets the correct border whether it was picked or not.
            assertEquals(R.drawable.item_select_correct_border,
                    shadowOf(correct.getBackground()).getCreatedFromResId());
            assertEquals("Continue", next.getText().toString());
            next.performClick();
        }
        assertTrue(quiz.isFinishing());
        return shadowOf(quiz).getNextStartedActivity();
    }

    @Test
    public void lockedRowsShowTheLockAndUnlockedRowsStartTheQuiz() {
        assertEquals("Verbal Ability", sectionsScreen.get().getSupportActionBar().getTitle());
        assertEquals("Active Passive Test 1", row(0).section_item_title.getText().toString());
        // Only the first section starts unlocked.
        assertEquals(View.GONE, row(0).lockLayout.getVisibility());
        assertEquals(View.VISIBLE, row(1).lockLayout.getVisibility());

        // Tapping a locked row opens a dialog and starts nothing. The negative button closes the
        // dialog once the looper has run.
        row(1).view.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(sectionsScreen.get()).getNextStartedActivity());

        row(0).view.performClick();
        Intent quiz = shadowOf(sectionsScreen.get()).getNextStartedActivity();
        assertEquals(ActiveQuizActivity.class.getName(), quiz.getComponent().getClassName());
        // The quiz intent carries the tapped section's id and its successor's, and the next test
        // shows the successor being unlocked through it.
        assertEquals("Active Passive Test 1", section(quiz, "section_id").getName());
        assertEquals("Active Passive Test 2", section(quiz, "next_section_id").getName());
    }

    @Test
    public void rightAnswersStoreTheScoreUnlockTheNextSectionAndShowTheResult() {
        row(0).view.performClick();
        Intent quiz = shadowOf(sectionsScreen.get()).getNextStartedActivity();
        int total = section(quiz, "section_id").getQuestions().size();

        Intent result = takeQuiz(quiz, true);

        // The score is stored as correct over total, so with 5 questions all right it reads "5/5".
        assertEquals(total + "/" + total, section(quiz, "section_id").getScore());
        // The user score grows by the section's count of right answers.
        assertEquals(total, userScore());
        assertFalse(section(quiz, "next_section_id").isLock());
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(total, result.getIntExtra("SCORE", -1));
        assertEquals(total, result.getIntExtra("TOTAL", -1));

        // Back on the sections list, the finished section shows its percentage and the next is open.
        sectionsScreen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100%", row(0).percentageTextView.getText().toString());
        assertEquals(View.GONE, row(1).lockLayout.getVisibility());

        // The holder that shows "100%", bound again to the unattempted second section, shows no score.
        SectionRecyclerAdapter.MyViewHolder recycled = row(0);
        ((SectionRecyclerAdapter) sectionsList.getAdapter()).onBindViewHolder(recycled, 1);
        assertEquals("", recycled.percentageTextView.getText().toString());
        // The binder must reset the text and progress, not only set them, or a recycled holder
        // would keep the old percentage.
        assertEquals(0, recycled.sectionProgressBar.getProgress());
    }

    @Test
    public void unansweredQuestionsAreWrongUnlockNothingAndRetakesReplaceTheUserScore() {
        row(0).view.performClick();
        Intent quiz = shadowOf(sectionsScreen.get()).getNextStartedActivity();
        int total = section(quiz, "section_id").getQuestions().size();

        takeQuiz(quiz, false);
        // Unanswered questions all count as wrong, so the score is "0/total" and the user score
        // stays 0.
        assertEquals("0/" + total, section(quiz, "section_id").getScore());
        assertEquals(0, userScore());
        assertTrue(section(quiz, "next_section_id").isLock());

        // Retakes replace the section's share of the user score rather than add to it. With 5
        // questions the score goes 0, then 5, then back to 0, never 10.
        takeQuiz(quiz, true);
        assertEquals(total, userScore());
        takeQuiz(quiz, false);
        assertEquals(0, userScore());
    }
}

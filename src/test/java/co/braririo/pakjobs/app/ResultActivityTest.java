/*
 * Robolectric tests of the result screen. They cover the score text and star rating built from the
 * "SCORE" and "TOTAL" extras, the custom action bar title, the home button, and the case with no
 * extras.
 */
package co.braririo.pakjobs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import co.braririo.pakjobs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Test
    public void showsScoreAndStarsAndHomeFinishes() {
        Intent intent = new Intent().putExtra("SCORE", 7).putExtra("TOTAL", 10);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();

        assertEquals("7/10", ((TextView) activity.findViewById(R.id.question_score)).getText().toString());
        // A score of 7 out of 10 gives 3.5 stars, which is 7/10 of 5.
        assertEquals(3.5f, ((RatingBar) activity.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        assertEquals("Quiz Result", ((TextView) activity.getSupportActionBar().getCustomView()).getText());

        activity.findViewById(R.id.result_home_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingExtrasShowZeroWithoutDividing() {
        // Without extras both values arrive as 0, and the rating must come out 0 instead of
        // dividing by the zero total.
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();

        assertEquals("0/0", ((TextView) activity.findViewById(R.id.question_score)).getText().toString());
        assertEquals(0f, ((RatingBar) activity.findViewById(R.id.ratingBar)).getRating(), 0f);
    }
}

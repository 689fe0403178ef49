/*
 * Shows the quiz result from the SCORE and TOTAL extras sent by ActiveQuizActivity as
 * "score/total" plus a star rating out of 5. The home button just finishes, because the quiz
 * activity has already finished itself.
 */
package co.braririo.pakjobs.app;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import co.braririo.pakjobs.R;

public class ResultActivity extends AppCompatActivity {
    TextView score_tv, homeBtn;
    RatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.nav_header_result);
        score_tv = findViewById(R.id.question_score);
        homeBtn = findViewById(R.id.result_home_btn);
        ratingBar = findViewById(R.id.ratingBar);

        int score = getIntent().getIntExtra("SCORE", 0);
        int total = getIntent().getIntExtra("TOTAL", 0);
        score_tv.setText(score + "/" + total);
        // Skips the division when TOTAL is 0 or missing, leaving the bar at its default; otherwise
        // 8 of 10 gives 0.8 × 5 = 4.0 stars.
        if (total != 0) {
            float rating = (float) score / total * 5;
            ratingBar.setRating(rating);
        }

        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResultActivity.this.finish();
            }
        });
    }
}

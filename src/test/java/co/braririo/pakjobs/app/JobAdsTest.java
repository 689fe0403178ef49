/*
 * Robolectric tests of the home screen's job list. They check the card fields bound from
 * res/raw/jobs.json for the first three jobs. They also check that tapping a card opens the
 * Advertisment screen with that job's details and image, and that its up arrow works.
 */
package co.braririo.pakjobs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import co.braririo.pakjobs.R;
import co.braririo.pakjobs.adapter.JobRecyclerAdapter;

import com.amulyakhare.textdrawable.TextDrawable;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobAdsTest {

    /**
     * Scrolls the position into view and drains the main looper so the RecyclerView lays the row
     * out. findViewHolderForAdapterPosition gives null for a row that is not laid out.
     */
    private static JobRecyclerAdapter.MyViewHolder card(MainActivity activity, int position) {
        RecyclerView jobs = activity.findViewById(R.id.jobs_recycler_view);
        jobs.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (JobRecyclerAdapter.MyViewHolder) jobs.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void homeListsTheJobsOfJobsJson() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        JobRecyclerAdapter.MyViewHolder first = card(activity, 0);
        assertEquals("Assistant Director", first.tv_job_title.getText().toString());
        assertEquals("karachi", first.tv_job_city.getText().toString());
        assertEquals("June 30, 2018", first.tv_job_lastdate.getText().toString());
        assertEquals("June 12, 2018", first.tv_job_publishdate.getText().toString());
        // The thumbnail is a TextDrawable with one letter. Here the city "karachi" comes with "K".
        assertEquals("K", ((TextDrawable) first.iv_job_thumbnail.getDrawable()).getText());

        // The second job's card shows "N/A" in place of a last date.
        assertEquals("N/A", card(activity, 1).tv_job_lastdate.getText().toString());
        // The third job has no city.
        assertEquals("&", ((TextDrawable) card(activity, 2).iv_job_thumbnail.getDrawable()).getText());
    }

    @Test
    public void cardTapOpensItsAdWhoseUpArrowClosesIt() throws InterruptedException {
        // Registers Picasso's content provider, through which Picasso gets its Context. Without
        // it, the ad screen's image load could not start.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        card(home, 1).view.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Advertisment.class.getName(), intent.getComponent().getClassName());

        Advertisment ad = Robolectric.buildActivity(Advertisment.class, intent).setup().get();
        assertEquals("Daily Jang", ((TextView) ad.findViewById(R.id.tv_posted_newspaper)).getText().toString());
        assertEquals("12", ((TextView) ad.findViewById(R.id.tv_vacancies)).getText().toString());
        // Picasso decodes the bundled image on its own thread and hands it on after a short delay,
        // which runs on Robolectric's clock.
        ImageView image = ad.findViewById(R.id.iv_job_thumbnail);
        // Waits up to 100 rounds. Each round sleeps 50 ms of real time for the decoding thread,
        // then advances the looper clock 100 ms for the delayed hand-off, so the test gives up
        // after about 5 s.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(image.getDrawable());

        // Pressing the home item must finish the ad activity.
        shadowOf(ad).clickMenuItem(android.R.id.home);
        assertTrue(ad.isFinishing());
    }
}

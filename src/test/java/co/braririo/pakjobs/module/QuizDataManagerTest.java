/*
 * Tests the seeding of the quiz store. A first start of MainActivity stores 8 topics with all
 * their sections and questions in their initial state and sets the done flag. A second start
 * changes nothing. A seeding that fails stores nothing and leaves the flag false, so a later start
 * tries again. Each test gets a new Application and so an empty store.
 */
package co.braririo.pakjobs.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ListAdapter;
import android.widget.ListView;

import co.braririo.pakjobs.R;
import co.braririo.pakjobs.app.MainActivity;
import co.braririo.pakjobs.model.Question;
import co.braririo.pakjobs.model.Section;
import co.braririo.pakjobs.model.Topic;
import co.braririo.pakjobs.model.User;

import io.realm.Realm;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizDataManagerTest {

    /**
     * Reads the same preference that MainActivity checks before seeding.
     */
    private static boolean databaseUpdated(Context context) {
        return context.getSharedPreferences("my_pref", Context.MODE_PRIVATE).getBoolean("database_updated", false);
    }

    @Test
    public void firstStartSeedsEveryTopicSectionAndQuestionOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Database Updated", ShadowToast.getTextOfLatestToast());
        assertTrue(databaseUpdated(activity));
        List<Topic> topics = Realm.getDefaultInstance().where(Topic.class).findAll();
        assertEquals(8, topics.size());
        ListAdapter topicNames = ((ListView) activity.findViewById(R.id.topics_list)).getAdapter();
        assertEquals(8, topicNames.getCount());
        for (int t = 0; t < topics.size(); t++) {
            Topic topic = topics.get(t);
            assertEquals(topic.getName(), topicNames.getItem(t));
            // Only these two topics have sections, 31 and 42 of them. The other six are stored
            // with none.
            int expected = topic.getName().equals("Quantitative Reasoning") ? 31
                    : topic.getName().equals("Verbal Ability") ? 42 : 0;
            assertEquals(topic.getName(), expected, topic.getSections().size());
            for (int s = 0; s < expected; s++) {
                Section section = topic.getSections().get(s);
                // A section is locked exactly when s > 0, so each topic's first section is open
                // and the rest wait.
                assertEquals(section.getName(), s > 0, section.isLock());
                assertEquals("0", section.getScore());
                assertTrue(section.getName(), section.getQuestions().size() >= 2);
                for (Question question : section.getQuestions()) {
                    int options = question.getOptions().size();
                    // Every question has 2 to 4 options and its answer is one of them, which the
                    // quiz needs in order to find the right option.
                    assertTrue(question.getStatement(), options >= 2 && options <= 4);
                    assertTrue(question.getStatement(), question.getOptions().contains(question.getAnswer()));
                }
            }
        }

        // A second start neither seeds again nor adds a second user.
        Robolectric.buildActivity(MainActivity.class).setup();
        // On this start the flag is already true, so seeding is skipped and the existing User is
        // kept.
        assertEquals(8, Realm.getDefaultInstance().where(Topic.class).findAll().size());
        assertEquals(1, Realm.getDefaultInstance().where(User.class).findAll().size());
    }

    @Test
    public void seedingWhoseResourcesAreMissingStoresNothing() {
        Context application = RuntimeEnvironment.getApplication();
        // No MainActivity runs in this test, so Realm is initialised here before seeding.
        Realm.init(application);
        // Only the package name the seeder sees is changed. The checks below show that this alone
        // makes seeding fail.
        QuizDataManager.initializeRealm(new ContextWrapper(application) {
            @Override
            public String getPackageName() {
                return "com.example.other";
            }
        });

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error Occurred"));
        // The failure leaves the flag false, so the next start seeds again, and stores no partial
        // topics or sections.
        assertFalse(databaseUpdated(application));
        assertTrue(Realm.getDefaultInstance().where(Section.class).findAll().isEmpty());
        assertTrue(Realm.getDefaultInstance().where(Topic.class).findAll().isEmpty());
    }
}

/*
 * Builds the home screen in a fixed order. Realm is initialised first. The quiz store is seeded
 * while the "database_updated" preference is still false, and the single User row is created when
 * none exists. Only then are the job list and the topic list filled. Tapping a topic opens
 * SectionActivity with that topic's id. The Realm instance opened here is closed in onDestroy.
 */
package co.braririo.pakjobs.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import co.braririo.pakjobs.R;
import co.braririo.pakjobs.adapter.JobRecyclerAdapter;
import co.braririo.pakjobs.model.Topic;
import co.braririo.pakjobs.model.User;
import co.braririo.pakjobs.module.Job;
import co.braririo.pakjobs.module.MyObject;
import co.braririo.pakjobs.module.QuizDataManager;
import co.braririo.pakjobs.utils.HttpHelper;

import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the job ads from res/raw/jobs.json, and the quiz topics. On first start it
 * seeds the quiz data and creates the one User.
 */
public class MainActivity extends AppCompatActivity {
    private Realm myRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before getDefaultInstance below, which fails until Realm has been initialised.
        Realm.init(this);
        // While this flag is false, every start calls the seeder again. The tests show that
        // seeding sets it true on success and leaves it false on failure.
        if (!getSharedPreferences("my_pref", MODE_PRIVATE).getBoolean("database_updated", false)) {
            QuizDataManager.initializeRealm(this);
        }
        myRealm = Realm.getDefaultInstance();
        // ActiveQuizActivity adds every quiz result to this user's score.
        if (myRealm.where(User.class).findFirst() == null) {
            myRealm.beginTransaction();
            myRealm.createObject(User.class).setScore(0);
            myRealm.commitTransaction();
        }

        RecyclerView jobsView = findViewById(R.id.jobs_recycler_view);
        jobsView.setLayoutManager(new LinearLayoutManager(this));
        // If the raw resource cannot be read, readJobs gives an empty list, so the list then shows
        // no cards instead of the app crashing.
        jobsView.setAdapter(new JobRecyclerAdapter(readJobs(), this));

        // Kept final so the click listener can map a list position back to its Topic. topicNames
        // is built from these same results in the same order, so row i of the ListView is
        // topics.get(i).
        final RealmResults<Topic> topics = myRealm.where(Topic.class).findAll();
        List<String> topicNames = new ArrayList<>();
        for (Topic topic : topics) {
            topicNames.add(topic.getName());
        }
        ListView topicsView = findViewById(R.id.topics_list);
        topicsView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, topicNames));
        topicsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, SectionActivity.class);
                // SectionActivity reads this extra with getStringExtra, so the key and the String
                // type of Topic ids must stay in step.
                intent.putExtra("topic_id", topics.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private List<Job> readJobs() {
        try {
            String json = HttpHelper.readStream(getResources().openRawResource(R.raw.jobs));
            return new Gson().fromJson(json, MyObject.class).getJobs();
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate, since each activity opens its own.
        myRealm.close();
    }
}

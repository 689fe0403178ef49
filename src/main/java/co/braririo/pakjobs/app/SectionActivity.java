/*
 * Looks the topic up once in onCreate and hands the managed Topic itself to the adapter, so the
 * rebinding in onResume reads whatever a quiz has written since. The Realm instance lives from
 * onCreate until onDestroy closes it.
 */
package co.braririo.pakjobs.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import co.braririo.pakjobs.R;
import co.braririo.pakjobs.adapter.SectionRecyclerAdapter;
import co.braririo.pakjobs.model.Topic;

import io.realm.Realm;

/**
 * Lists the sections of the topic whose id comes in the "topic_id" extra.
 */
public class SectionActivity extends AppCompatActivity {
    private Realm myRealm;
    private RecyclerView sectionsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section);
        myRealm = Realm.getDefaultInstance();
        // The extra must hold the id of a stored topic. Otherwise findFirst gives null and the
        // next line throws.
        Topic topic = myRealm.where(Topic.class)
                .equalTo("id", getIntent().getStringExtra("topic_id")).findFirst();
        getSupportActionBar().setTitle(topic.getName());
        sectionsView = findViewById(R.id.sections_recycler_view);
        sectionsView.setLayoutManager(new LinearLayoutManager(this));
        sectionsView.setAdapter(new SectionRecyclerAdapter(this, topic));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A finished quiz changed a score and maybe unlocked the next section.
        sectionsView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myRealm.close();
    }
}

/*
 * Shows one job advertisement using the extras sent by JobRecyclerAdapter: the large image
 * address, loaded with Picasso, the number of vacancies and the newspaper or company name. It also
 * initializes MobileAds and loads a banner request into the layout's AdView. The up arrow finishes
 * the screen and returns to the list.
 */
package co.braririo.pakjobs.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import co.braririo.pakjobs.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

public class Advertisment extends AppCompatActivity {
    private ImageView advertisement;
    private TextView vacancies;
    private TextView posted_in_newspaper;

    private AdView mAdView;

    String large_image;
    int number_of_vacancies;
    String posted_paper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Advertisement");
        vacancies = findViewById(R.id.tv_vacancies);
        posted_in_newspaper = findViewById(R.id.tv_posted_newspaper);
        advertisement = findViewById(R.id.iv_job_thumbnail);
        //GETTING EXTRAS FROM JOBRECYCLEADAPTER
        getExtrasData();
        setData();
        /*AdView START*/
        MobileAds.initialize(this, " ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request goes to the AdView declared in the layout.
        mAdView.loadAd(adRequest);
        /*AdView END*/
    }

    private void getExtrasData(){
        large_image = getIntent().getStringExtra("large_image");
        // Defaults to 0 when the extra is missing.
        number_of_vacancies = getIntent().getIntExtra("vacancies", 0);
        posted_paper = getIntent().getStringExtra("postedNewspaper");

    }

    private void setData(){
        posted_in_newspaper.setText(posted_paper);
        // Concatenating "" passes a String; setText with a bare int would be treated as a resource
        // id.
        vacancies.setText(number_of_vacancies+"");
        // Picasso loads the image asynchronously and places it in the ImageView when it arrives.
        Picasso.get().load(large_image).into(advertisement);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id is the action bar's up arrow, enabled in onCreate.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

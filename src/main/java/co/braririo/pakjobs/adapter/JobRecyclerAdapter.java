/*
 * Binds each Job in the list to a home_item row showing its title, city, last date, posting date
 * and a rounded letter badge built from the first character of the city. Tapping a row opens
 * Advertisment with the job's large image address, vacancy count and company name as extras. The
 * list lives in a static field that each constructor call overwrites, so every instance reads
 * whichever list was passed last.
 */
package co.braririo.pakjobs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.braririo.pakjobs.R;
import co.braririo.pakjobs.app.Advertisment;
import co.braririo.pakjobs.module.Job;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class JobRecyclerAdapter extends RecyclerView.Adapter<JobRecyclerAdapter.MyViewHolder> {
    /**
     * Static, so it is shared by all adapter instances; getItemCount and every bind read it.
     */
    static List<Job> jobsList = new ArrayList<>();
    private Context context;

    public JobRecyclerAdapter(List<Job> jobsList, Context context) {
        this.jobsList = jobsList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Fallback badge character for a job whose city string is empty; otherwise the upper-cased
        // first letter is used, e.g. "karachi" gives 'K'.
        char firstCharacter = '&';
        if (jobsList.get(position).getJobAddsCities().toUpperCase().length() > 0) {
            firstCharacter = jobsList.get(position).getJobAddsCities().toUpperCase().charAt(0);
        }
        holder.tv_job_title.setText(jobsList.get(position).getName());
        holder.tv_job_city.setText(jobsList.get(position).getJobAddsCities());
        // "N/A" is shown unchanged; any other last date gets a fixed suffix appended after a
        // comma.
        if(jobsList.get(position).getJoblastdate().equals("N/A")){
            holder.tv_job_lastdate.setText(jobsList.get(position).getJoblastdate());
        }else{
            holder.tv_job_lastdate.setText(jobsList.get(position).getJoblastdate() + ", 2018");
        }

        holder.tv_job_publishdate.setText(jobsList.get(position).getJobPostingDated());
        // Builds a dark gray rounded-rectangle drawable holding the single badge character, with
        // corner radius 360.
        TextDrawable drawable = TextDrawable.builder()
                .buildRoundRect("" + firstCharacter, Color.DKGRAY, 360);
        holder.iv_job_thumbnail.setImageDrawable(drawable);
        // The listener keeps the position it was bound with and reads the job at that index when
        // tapped.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These extra keys must match the ones Advertisment.getExtrasData reads, or it
                // will get null and 0.
                Intent intent = new Intent(context, Advertisment.class);
                intent.putExtra("large_image", jobsList.get(position).getLargeImage());
                intent.putExtra("vacancies", jobsList.get(position).getNumberOfVacancies());
                intent.putExtra("postedNewspaper", jobsList.get(position).getCompanyName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return jobsList.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets values; view
     * keeps the row root so the whole row can take the click listener.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_job_title;
        public TextView tv_job_lastdate;
        public TextView tv_job_publishdate;
        public TextView tv_job_city;
        public ImageView iv_job_thumbnail;
        public View linearView;
        public View view;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            iv_job_thumbnail = itemView.findViewById(R.id.iv_job_thumbnail);
            tv_job_title = itemView.findViewById(R.id.tv_job_title);
            tv_job_lastdate = itemView.findViewById(R.id.tv_job_lastdate);
            tv_job_publishdate = itemView.findViewById(R.id.tv_job_publishdate);
            tv_job_city = itemView.findViewById(R.id.tv_job_city);

            linearView = itemView.findViewById(R.id.last_linearlyout);
        }
    }
}

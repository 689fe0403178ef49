/*
 * Lists the sections of one Topic, each as a row that shows either its saved score or a lock
 * overlay. An unlocked row shows progress and a percentage parsed from the section's stored
 * "correct/total" score. Tapping it starts ActiveQuizActivity with this section's id and, when
 * there is one, the id of the following section, which the quiz may unlock. A locked row opens a
 * dialog instead.
 */
package co.braririo.pakjobs.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.braririo.pakjobs.R;
import co.braririo.pakjobs.app.ActiveQuizActivity;
import co.braririo.pakjobs.model.Section;
import co.braririo.pakjobs.model.Topic;

public class SectionRecyclerAdapter extends RecyclerView.Adapter<SectionRecyclerAdapter.MyViewHolder> {
    private Context context;
    private Topic topic;

    public SectionRecyclerAdapter(Context context, Topic topic) {
        this.context = context;
        this.topic = topic;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.section_item_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Rows follow the order of topic.getSections(), and that order is what defines "next
        // section" in the click handler below.
        holder.section_item_title.setText(topic.getSections().get(position).getName());
        final Section section = topic.getSections().get(position);
        Log.d("LockTag", "" + section.isLock());
        // Holders are recycled: clear the score that an attempted section left on this one.
        holder.sectionProgressBar.setProgress(0);
        holder.percentageTextView.setText("");
        if (!section.isLock()) {
            String score = section.getScore();

            // score is stored as "correct/total", or "0" when not attempted yet
            if (!score.equals("0")) {
                // Example: score "7/10" gives max 10 and progress 7 on the bar.
                int sectionScore = Integer.parseInt(score.split("/")[0]);
                int sectionTotal = Integer.parseInt(score.split("/")[1]);
                holder.sectionProgressBar.setMax(sectionTotal);
                holder.sectionProgressBar.setProgress(sectionScore);

                Log.d("score", "" + sectionScore);
                Log.d("total", "" + sectionTotal);
                // The float cast prevents integer division, which would turn 7/10 into 0; here 0.7
                // becomes "70%".
                float percentage = (float) sectionScore / sectionTotal;
                Log.d("Test", "" + percentage);
                holder.percentageTextView.setText(String.valueOf((int) (percentage * 100)) + "%");
            }
            // Explicitly hidden because a recycled holder may still show the overlay of a locked
            // section.
            holder.lockLayout.setVisibility(View.GONE);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ActiveQuizActivity.class);
                    intent.putExtra("section_id", section.getId());
                    // The last section has no follower, so the extra is left out and the quiz sees
                    // null for it and unlocks nothing.
                    if (position + 1 < topic.getSections().size()) {
                        intent.putExtra("next_section_id", topic.getSections().get(position + 1).getId());
                    }
                    context.startActivity(intent);
                }
            });

        } else {
            holder.lockLayout.setVisibility(View.VISIBLE);
            // Replaces any quiz-starting listener a recycled holder may still carry.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLockDialog(context);
                }
            });
        }
    }

    /**
     * Shows the section_lock_dialog layout with one button; its empty handler just lets the dialog
     * close.
     */
    private void showLockDialog(Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        dialogBuilder.setView(inflater.inflate(R.layout.section_lock_dialog, null))
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public int getItemCount() {
        // One row for each section of the topic.
        return topic.getSections().size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView puzzle_icon;
        public TextView section_item_title;
        public ImageView start_quiz_icon;
        public View lockLayout;
        public View view;
        public ProgressBar sectionProgressBar;
        public TextView percentageTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            puzzle_icon = itemView.findViewById(R.id.puzzle_icon);
            section_item_title = itemView.findViewById(R.id.section_item_title);
            start_quiz_icon = itemView.findViewById(R.id.start_quiz_icon);
            lockLayout = itemView.findViewById(R.id.lock_layout);
            sectionProgressBar = itemView.findViewById(R.id.section_progress_bar);
            percentageTextView = itemView.findViewById(R.id.percentage_tv);
        }
    }
}

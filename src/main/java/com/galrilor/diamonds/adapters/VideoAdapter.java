/*
 * List adapter for Video entries that shows each title with a '+' points label. A tap starts
 * YTVideoActivity with the tapped video's video_id, timer, point and id as Intent extras. The list
 * is held by reference, and the inflater comes from the constructor context.
 */
package com.galrilor.diamonds.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.diamonds.R;
import com.galrilor.diamonds.YTVideoActivity;
import com.galrilor.diamonds.model.Video;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    List<Video> videos;
    LayoutInflater inflater;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView pointsView;
        VideoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            pointsView = itemView.findViewById(R.id.tvPoints);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a recycled holder opens the item it currently shows.
                    int position = getAdapterPosition();
                    Intent openVideo = new Intent(itemView.getContext(), YTVideoActivity.class);
                    // These extra keys must match the ones the started activity reads; renaming
                    // one here breaks that handoff.
                    openVideo.putExtra("video_id", videos.get(position).getVideoId());
                    openVideo.putExtra("timer", videos.get(position).getTimer());
                    openVideo.putExtra("point", videos.get(position).getPoints());
                    openVideo.putExtra("id", videos.get(position).getId());
                    // The row's context must be an Activity, since FLAG_ACTIVITY_NEW_TASK is not
                    // added.
                    itemView.getContext().startActivity(openVideo);
                }
            });

        }
    }

    public VideoAdapter(Context context, List<Video> videos) {
        inflater = LayoutInflater.from(context);
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder viewHolder, int i) {
        viewHolder.titleView.setText(videos.get(i).getTitle());
        // The raw points string follows '+', so '10' shows as '+10'.
        viewHolder.pointsView.setText("+" + videos.get(i).getPoints());
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = inflater.inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}

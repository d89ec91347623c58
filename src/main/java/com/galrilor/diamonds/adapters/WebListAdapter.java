/*
 * List adapter for WebItem entries that shows each title with a '+' points label. A tap starts
 * WebviewActivity with the tapped item's url, timer, point and id as Intent extras. The list is
 * held by reference, and the inflater comes from the constructor context.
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
import com.galrilor.diamonds.WebviewActivity;
import com.galrilor.diamonds.model.WebItem;

import java.util.List;

public class WebListAdapter extends RecyclerView.Adapter<WebListAdapter.WebViewHolder> {
    List<WebItem> webItems;
    LayoutInflater inflater;

    public class WebViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView pointView;
        WebViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            pointView = itemView.findViewById(R.id.point);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a recycled holder opens the item it currently shows.
                    int position = getAdapterPosition();
                    Intent openWeb = new Intent(itemView.getContext(), WebviewActivity.class);
                    // These extra keys must match the ones the started activity reads; renaming
                    // one here breaks that handoff.
                    openWeb.putExtra("url", webItems.get(position).getUrl());
                    openWeb.putExtra("timer", webItems.get(position).getTimer());
                    openWeb.putExtra("point", webItems.get(position).getPoints());
                    openWeb.putExtra("id", webItems.get(position).getId());
                    // The row's context must be an Activity, since FLAG_ACTIVITY_NEW_TASK is not
                    // added.
                    itemView.getContext().startActivity(openWeb);
                }
            });

        }
    }

    public WebListAdapter(Context context, List<WebItem> webItems) {
        inflater = LayoutInflater.from(context);
        this.webItems = webItems;
    }

    @Override
    public int getItemCount() {
        return webItems.size();
    }

    @Override
    public void onBindViewHolder(WebViewHolder viewHolder, int i) {
        viewHolder.titleView.setText(webItems.get(i).getTitle());
        // The raw points string follows '+', so '10' shows as '+10'.
        viewHolder.pointView.setText("+" + webItems.get(i).getPoints());
    }

    @Override
    public WebViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = inflater.inflate(R.layout.item_weblist, parent, false);
        return new WebViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}

/*
 * RecyclerView adapter that lists AppItem entries. Each row shows a title, a points label prefixed
 * with '+', and an icon that Glide loads from an images path under the base string returned by
 * AdUtils.decryptDes. The list is held by reference, so changes to it show only after the caller
 * notifies the adapter.
 */
package com.galrilor.diamonds.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrilor.diamonds.AdUtils;
import com.galrilor.diamonds.R;
import com.galrilor.diamonds.model.AppItem;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {


    ArrayList<AppItem> apps;

    public class AppViewHolder extends RecyclerView.ViewHolder  {
        public TextView titleView;
        public TextView pointsView;
        public ImageView iconView;
        public AppViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            pointsView = itemView.findViewById(R.id.tvPoints);

            iconView=itemView.findViewById(R.id.imgAppIcon);

        }
    }

    public AppListAdapter(ArrayList<AppItem> apps, Context context) {
        this.apps=apps;
    }


    /**
     * Every row shares one view type, so all holders come from list_item_apps and any holder can
     * be recycled for any position.
     */
    @Override
    public int getItemViewType(int position) {

        return 1;

    }

    @Override
    public int getItemCount() {
        return  apps.size();
    }



    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder( AppViewHolder viewHolder, int i) {

        viewHolder.titleView.setText(apps.get(i).getTitle());
        viewHolder.pointsView.setText("+" + apps.get(i).getPoints());
        // The base string is followed by '/images/' and the item's image name, and the placeholder
        // shows until Glide has loaded the icon.
        Glide.with(viewHolder.itemView.getContext()).load(AdUtils.decryptDes("https://rewardsapi.example/")+"/images/" + apps.get(i).getImage()).placeholder(R.drawable.placdeholder).into(viewHolder.iconView);
    }

    @Override
    public AppViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {



        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_apps, parent, false);
        return new AppViewHolder(v);
    }


}

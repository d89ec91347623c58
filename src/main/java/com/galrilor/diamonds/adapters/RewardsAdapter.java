/*
 * Feeds a RecyclerView from a list of Reward objects. onCreateViewHolder inflates item_reward
 * rows, and the holder caches their three TextViews. onBindViewHolder copies the remarks, amount
 * and date strings of the item at that position into those views.
 */
package com.galrilor.diamonds.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.diamonds.R;
import com.galrilor.diamonds.model.Reward;

import java.util.List;

/**
 * Rows of the coin and reward history: remarks, amount and date of each entry.
 */
public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.RewardViewHolder> {
    /**
     * Kept as passed, not copied, so adding to or removing from it needs a notify call on the
     * adapter before the RecyclerView shows the change.
     */
    List<Reward> rewards;
    LayoutInflater inflater;

    public class RewardViewHolder extends RecyclerView.ViewHolder {
        TextView remarksView;
        TextView amountView;
        TextView dateView;
        RewardViewHolder(View itemView) {
            super(itemView);
            remarksView = itemView.findViewById(R.id.remarks);
            amountView = itemView.findViewById(R.id.amount);
            dateView = itemView.findViewById(R.id.date);
        }
    }

    public RewardsAdapter(Context context, List<Reward> rewards) {
        inflater = LayoutInflater.from(context);
        this.rewards = rewards;
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public void onBindViewHolder(RewardViewHolder viewHolder, int i) {
        viewHolder.remarksView.setText(rewards.get(i).getRemarks());
        viewHolder.amountView.setText(rewards.get(i).getAmount());
        viewHolder.dateView.setText(rewards.get(i).getDate());
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself, while
        // the parent still supplies the layout params.
        View v = inflater.inflate(R.layout.item_reward, parent, false);
        return new RewardViewHolder(v);
    }
}

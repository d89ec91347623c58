/*
 * Lists the user's reward history in a RecyclerView. onCreateView binds an adapter to the
 * fragment's rewards list and, when the network is up, calls loadRewards. loadRewards sends an
 * authorized GET to the base from AdUtils.decryptDes plus "api/v1/rewards/" and the user id. When
 * "success" is 1 it appends one Reward per element of "data" and notifies the adapter. A "success"
 * other than 1, or a failed request, shows the no-data view.
 */
package com.galrilor.diamonds.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.diamonds.AdUtils;
import com.galrilor.diamonds.R;
import com.galrilor.diamonds.SessionPrefs;
import com.galrilor.diamonds.adapters.RewardsAdapter;
import com.galrilor.diamonds.binding.RewardHistoryFragmentBinding;
import com.galrilor.diamonds.model.Reward;

import app.http.core.ResponseCallback;
import app.http.request.BaseRequest;
import app.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardsHistoryFragment extends Fragment {
    RewardHistoryFragmentBinding binding;
    /**
     * The same list object is handed to the adapter, so loadRewards adds to it in place and then
     * calls notifyDataSetChanged.
     */
    List<Reward> rewards;
    RewardsAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Activity captured in onCreateView; loadRewards uses it, so it must be called after that
     * assignment.
     */
    Context context;

    /**
     * Shows the progress bar, then issues the request. The callbacks hide the bar and either fill
     * the list or show the no-data view.
     */
    private void loadRewards(){
        binding.progressBar.setVisibility(View.VISIBLE);
        String userId = SessionPrefs.getStoredString("user_id", context);
        BaseRequest<GetRequest> request = new GetRequest(context);
        request.setContentType("application/json");
        request.addHeader("Authorization", SessionPrefs.getStoredString("token", context));
        request.setUrl(AdUtils.decryptDes("https://rewards-api.example/")+"api/v1/rewards/"+userId);
        request.execute(String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                try{
                    JSONObject data = new JSONObject(response);
                    // getInt throws if "success" is missing or not a number; the catch then skips
                    // to hiding the progress bar, with no data added and the no-data view left
                    // unchanged.
                    int success = data.getInt("success");

                    if(success == 1){
                        System.out.println("aray"+data);
                        JSONArray array = data.getJSONArray("data");
                        for(int x = 0; x < array.length() ; x++){
                            JSONObject object = array.getJSONObject(x);
                            Reward reward = new Reward();
                            // optString gives "" for a missing key, so a partial entry still
                            // becomes a Reward. For example, {"amount":"10"} yields amount "10"
                            // and empty remarks, date and type.
                            reward.setAmount(object.optString("amount"));
                            reward.setRemarks(object.optString("remarks"));
                            reward.setDate(object.optString("date"));
                            // Status is always set to an empty string, whatever the entry holds.
                            reward.setStatus("");
                            reward.setType(object.optString("type"));
                            rewards.add(reward);
                        }
                    }else{
                        binding.noData.setVisibility(View.VISIBLE);
                    }
                }catch(JSONException e){e.printStackTrace();}
                // Placed after the try/catch, so it runs on success, on the else branch and after
                // a parse error. A "success" of 1 with an empty "data" array leaves an empty list
                // and no no-data view.
                binding.progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                binding.progressBar.setVisibility(View.GONE);
                binding.noData.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RewardHistoryFragmentBinding.inflate(getLayoutInflater());
        context =  getActivity();
        layoutManager = new LinearLayoutManager(context);
        rewards = new ArrayList<>();
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new RewardsAdapter(context, rewards);
        binding.recyclerView.setAdapter(adapter);
        // Only this entry point checks connectivity; without a network the user gets the
        // no-internet alert and no request is made.
        if(AdUtils.isNetworkConnected(context)){
            loadRewards();
        }else {
            AdUtils.showAlert(getActivity(), getString(R.string.no_internet));
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

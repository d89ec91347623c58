/*
 * Shows the signed-in user's coin history as a list that loads more as the user scrolls.
 * onCreateView attaches a RewardsAdapter that reads the shared sharedItems list and calls
 * loadHistory when the device is online. Each successful response appends rewards to that list,
 * moves the lastId cursor to the last id received and reinstalls the scroll listener from
 * setupPagination. That listener calls loadHistory again once the end of the list is visible. The
 * loading and previousTotal fields gate the listener, so a further page is requested only after
 * the previous one has made the item count grow.
 */
package com.galrilor.diamonds.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.diamonds.AdUtils;
import com.galrilor.diamonds.R;
import com.galrilor.diamonds.SessionPrefs;
import com.galrilor.diamonds.adapters.RewardsAdapter;
import com.galrilor.diamonds.binding.CoinHistoryFragmentBinding;
import com.galrilor.diamonds.model.Reward;
import com.google.android.material.snackbar.Snackbar;

import de.mateware.snacky.Snacky;

import app.http.core.ResponseCallback;
import app.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoinHistoryFragment extends Fragment {

    /**
     * Starts as true so the first scroll event after the first page only records that page's size
     * instead of asking for another page.
     */
    boolean loading = true;
    int totalCount, visibleCount, firstVisibleItem;
    List<Reward> sharedItems;
    RewardsAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    CoinHistoryFragmentBinding binding;
    int previousTotal;
    /**
     * Paging cursor sent as the last path segment. "0" asks for the first page, and every
     * successful load moves it to the id of the last item received.
     */
    String lastId = "0";
    Context context;


    private void loadHistory() {
        binding.progressBar.setVisibility(View.VISIBLE);
        String userId = SessionPrefs.getStoredString("user_id", context);

        GetRequest request = new GetRequest(context);
        request.setContentType("application/json");
        request.addHeader("Authorization", SessionPrefs.getStoredString("token", context));


        // The request path is the base returned by AdUtils.decryptDes, then api/v1/history/, the
        // user id and the cursor. For example, user 42 after a page ending with id 57 requests
        // .../api/v1/history/42/57.
        request.setUrl(AdUtils.decryptDes("https://rewards-api.example/") + "api/v1/history/" + userId + "/" + lastId);

        request.execute(String.class, new ResponseCallback<String>() {

            @Override
            public void onFailure(
                    int statusCode, String response, Map<String, String> headers,
                    boolean notModified, long networkTimeMs, String errorMsg) {
                // The listener is not reinstalled on failure. An already-installed listener still
                // has loading true and an unchanged item count, so it requests nothing further.
                binding.progressBar.setVisibility(View.GONE);
                binding.noData.setVisibility(View.VISIBLE);


            }

            @Override
            public void onSuccess(
                    int statusCode, String response, Map<String, String> headers,
                    boolean notModified, long networkTimeMs, String errorMsg) {

                try {
                    JSONObject json = new JSONObject(response);

                    System.out.println("aray" + json);
                    // A response without a "data" array throws here before anything is added, and
                    // the catch shows the no-data view. If a later element fails, items added
                    // before it stay in the list.
                    JSONArray dataArray = json.getJSONArray("data");

                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject postObj = dataArray.getJSONObject(i);

                        // Retrieving json data to the instance variables
                        Reward reward = new Reward();
                        reward.setAmount(postObj.optString("amount"));
                        reward.setRemarks(postObj.optString("remarks"));
                        reward.setDate(postObj.optString("inserted_at"));
                        reward.setTranType(postObj.optString("tran_type"));
                        reward.setType(postObj.optString("type"));
                        reward.setId(postObj.optString("id"));
                        // Overwritten for every element, so after the loop it holds the last
                        // element's id. An empty array leaves the cursor where it was.
                        lastId = postObj.optString("id");
                        sharedItems.add(reward);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.noData.setVisibility(View.VISIBLE);
                }

                binding.progressBar.setVisibility(View.GONE);
                // The adapter reads sharedItems directly, so a full refresh makes the appended
                // rows visible.
                adapter.notifyDataSetChanged();
                setupPagination();
            }

        });


    }

    /**
     * Setting Pagination to Recycler pager.
     */
    private void setupPagination() {

        // implement scroll listener, once
        binding.recyclerView.clearOnScrollListeners();
        // Runs after every successful page. The clearOnScrollListeners call above keeps exactly
        // one listener attached instead of one more per page.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs in onScrollStateChanged, so it is evaluated when the scroll state
                // changes, not on every pixel of movement.
                visibleCount = layoutManager.getChildCount();
                totalCount = layoutManager.getItemCount();
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (loading) {
                    if (totalCount > previousTotal) {
                        // The item count grew, so the last page has arrived
                        previousTotal = totalCount;
                        loading = false;
                    }
                }
                // Example: previousTotal is 0 and the first page brings 10 items. The first scroll
                // event sees 10 > 0, stores 10 and clears loading. When first visible position 4
                // plus 6 visible children reaches 10, the next page is requested and loading stays
                // set until the count exceeds 10.
                if (!loading && (firstVisibleItem + visibleCount) >= totalCount) {
                    // The end of the list is visible, so request the next page
                    loadHistory();
                    loading = true;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = CoinHistoryFragmentBinding.inflate(getLayoutInflater());

        View root = binding.getRoot();
        // The host activity serves as the context for the request, the session lookups and the
        // adapter.
        context = getActivity();
        layoutManager = new LinearLayoutManager(context);

        sharedItems = new ArrayList<>();

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new RewardsAdapter(context, sharedItems);
        binding.recyclerView.setAdapter(adapter);

        // Offline, neither a request nor a scroll listener is set up, so the list stays empty for
        // this view.
        if (AdUtils.isNetworkConnected(context)) {
            loadHistory();
        } else {
            Snacky.builder().setActivity(getActivity())
                    .setText(getString(R.string.no_internet))
                    .setDuration(Snackbar.LENGTH_INDEFINITE)
                    .setActionText(android.R.string.ok).warning()
                    .show();

        }


        return root;
    }

    @Override
    public void onDestroy() {
        // Returns the cursor to the first page when the fragment is destroyed.
        lastId = "0";
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}

/*
 * Lists web pages the signed-in user can visit. The list is fetched from the server into a
 * one-column RecyclerView. onCreate builds the views, shows one banner and creates the adapter
 * over the items list, then requests the list if the device is online. onResume requests it again
 * every time the screen comes back. fetchWebUrls fills items in place and notifies the adapter, so
 * the list object handed to WebListAdapter must stay the same one.
 */
package com.galrilor.diamonds;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.http.core.ResponseCallback;
import app.http.request.GetRequest;
import com.android.volley.DefaultRetryPolicy;

import com.galrilor.diamonds.adapters.WebListAdapter;
import com.galrilor.diamonds.binding.WebUrlBinding;
import com.galrilor.diamonds.config.AdConfig;
import com.galrilor.diamonds.model.WebItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeburlActivity extends AppCompatActivity {

    Activity activity;
    WebUrlBinding binding;
    WebListAdapter adapter;
    /**
     * Shared by reference with the adapter; fetches replace its contents but never the list object
     * itself.
     */
    List<WebItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebUrlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        showBanner();
        items = new ArrayList<>();

        // A span count of 1 makes the grid a single column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new WebListAdapter(this, items);
        binding.recyclerView.setAdapter(adapter);

        // Without a connection no request is made, and an alert shows the no_internet string
        // instead.
        if (AdUtils.isNetworkConnected(this))
            fetchWebUrls();
        else AdUtils.showAlert(activity, getString(R.string.no_internet));
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so entries changed while another screen was open are shown on
        // return.
        fetchWebUrls();
        super.onResume();
    }

    private void showBanner() {
        // Only the first enabled network supplies the banner, checked in the order AdMob,
        // Facebook, StartApp.
        if (AdConfig.admobBannerEnabled) {
            AdUtils.showAdMobBanner(activity, binding.banner);
        } else if (AdConfig.facebookBannerEnabled) {
            AdUtils.showFacebookBanner(activity, binding.banner);
        } else if (AdConfig.startAppBannerEnabled) {
            AdUtils.addStartAppBanner(activity, binding.banner);
        }
    }

    private void fetchWebUrls() {

        GetRequest getRequest = new GetRequest(this);
        getRequest.setContentType("application/json");
        // The stored token goes in the Authorization header, and the stored user id becomes the
        // last path segment of the URL.
        getRequest.addHeader("Authorization", SessionPrefs.getStoredString("token", this));
        // Volley policy: 20 s first timeout, at most 2 retries, and a backoff multiplier of 1 that
        // doubles the timeout on each retry (20, 40, 80 s).
        getRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1f));
        getRequest.setUrl(AdUtils.decryptDes("https://api.example/") + "api/v1/web/" + SessionPrefs.getStoredString("user_id", this));
        getRequest.execute(String.class, new ResponseCallback<String>() {
            @Override
            public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                // A failed request leaves items untouched and shows the empty-state view.
                binding.progressBar.setVisibility(View.GONE);
                binding.noData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                System.out.println("web visit" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("success");
                    if (success == 1) {
                        // Cleared before refilling because fetches repeat on every resume; without
                        // this, entries would be duplicated.
                        items.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Per-entry catch: an element missing any of id, title, url, point or
                            // timer is skipped, and the remaining entries are still added.
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);
                                WebItem item = new WebItem();
                                item.setId(object.getString("id"));
                                item.setTitle(object.getString("title"));
                                item.setUrl(object.getString("url"));
                                item.setPoints(object.getString("point"));
                                item.setTimer(object.getString("timer"));
                                items.add(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Any success value other than 1 keeps the previous items and shows the
                        // empty view.
                        binding.noData.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.noData.setVisibility(View.VISIBLE);
                }
                // Runs whether parsing succeeded or not, so the spinner always stops and the
                // adapter redraws.
                binding.progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }


}

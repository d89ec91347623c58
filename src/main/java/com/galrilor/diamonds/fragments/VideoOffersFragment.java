/*
 * Lists video offers in a single-column grid. loadVideos sends an authorized GET to the base from
 * AdUtils.decryptDes plus "api/v1/video/" and the user id, clears the list, adds one Video per
 * valid element of "data" and notifies the adapter. It is called from onAttach, onCreateView and
 * onResume. Because each successful reply clears the list first, repeated loads replace the
 * contents instead of stacking them. The callbacks use binding and adapter, which onCreateView
 * assigns.
 */
package com.galrilor.diamonds.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.galrilor.diamonds.AdUtils;
import com.galrilor.diamonds.R;
import com.galrilor.diamonds.SessionPrefs;
import com.galrilor.diamonds.adapters.VideoAdapter;
import com.galrilor.diamonds.binding.FragmentVideoBinding;
import com.galrilor.diamonds.config.AdConfig;
import com.galrilor.diamonds.model.Video;

import app.http.core.ResponseCallback;
import app.http.request.BaseRequest;
import app.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoOffersFragment extends Fragment {

    FragmentVideoBinding binding;
    List<Video> videos;
    VideoAdapter adapter;

    private void loadVideos(){
        BaseRequest<GetRequest> request = new GetRequest(getActivity());
        request.setContentType("application/json");
        request.addHeader("Authorization", SessionPrefs.getStoredString("token", getActivity()));
        request.setUrl(AdUtils.decryptDes("https://rewards-api.example/")+"api/v1/video/"+SessionPrefs.getStoredString("user_id", getActivity()));
        request.execute(String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                try{
                    JSONObject data = new JSONObject(response);
                    int success = data.getInt("success");

                    if(success == 1){

                        // Clearing first means that two replies of three videos each, from
                        // onCreateView and onResume, still leave three items.
                        videos.clear();
                        JSONArray array = data.getJSONArray("data");

                        for(int f = 0;  f < array.length(); f++){
                            // Per-element try: getString throws when any of id, title, video_id,
                            // point or timer is missing, and only that element is skipped.
                            try {
                                JSONObject obj = array.getJSONObject(f);
                                Video v = new Video();
                                v.setId(obj.getString("id"));
                                v.setTitle(obj.getString("title"));
                                v.setVideoId(obj.getString("video_id"));
                                v.setPoints(obj.getString("point"));
                                v.setTimer(obj.getString("timer"));

                                videos.add(v);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }else{
                        binding.nodata.setVisibility(View.VISIBLE);
                    }
                }catch(JSONException e){e.printStackTrace(); binding.nodata.setVisibility(View.VISIBLE);}
                // Runs after every branch of the try, so the spinner is hidden whether videos
                // loaded or not.
                binding.pb.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                //notify adapter.
            }
            @Override
            public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                binding.pb.setVisibility(View.GONE);
                binding.nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showBanner(){
        if(AdConfig.admobBannerEnabled){
            AdUtils.showAdMobBanner(getActivity(), binding.BANNER);
        }else if(AdConfig.facebookBannerEnabled){
            AdUtils.showFacebookBanner(getActivity(), binding.BANNER);
        }else if(AdConfig.startAppBannerEnabled){
            AdUtils.addStartAppBanner(getActivity(), binding.BANNER);
        }
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVideoBinding.inflate(getLayoutInflater());

        showBanner();

        videos = new ArrayList<>();
        // A span count of 1 gives one video per row.
        binding.recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        adapter = new VideoAdapter(getActivity(), videos);
        binding.recyclerview.setAdapter(adapter);
        // The connectivity check happens only here; the loads from onAttach and onResume run
        // without it.
        if(AdUtils.isNetworkConnected(getActivity())){
            loadVideos();
        }else {
            AdUtils.showAlert(getActivity(), getString(R.string.no_internet));
        }
        return binding.getRoot();
    }

    /**
     * Starts a load when the fragment attaches, before super.onAttach and before onCreateView has
     * created the views.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        loadVideos();
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        // Reloads each time the fragment becomes visible again, so the list reflects the server's
        // current videos.
        super.onResume();
        loadVideos();
    }
}

/*
 * Lists apps the user can install for a reward and claims the reward once an install is detected.
 * loadApps fills the shared apps list from the server. Tapping an app that is not installed opens
 * a reused dialog whose download button records the package and id as pending and opens the app's
 * link. Each time the fragment resumes it reloads the list; if the pending package is now
 * installed, it shows a rewarded ad and calls claimAppReward, whose success clears the pending
 * state.
 */
package com.galrilor.diamonds.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.galrilor.diamonds.AdUtils;
import com.galrilor.diamonds.ProgressDialogHelper;
import com.galrilor.diamonds.R;
import com.galrilor.diamonds.RecyclerTouchListener;
import com.galrilor.diamonds.SessionPrefs;
import com.galrilor.diamonds.adapters.AppListAdapter;
import com.galrilor.diamonds.binding.HomeFragmentBinding;
import com.galrilor.diamonds.config.AdConfig;
import com.galrilor.diamonds.model.AppItem;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import app.http.core.ResponseCallback;
import app.http.request.GetRequest;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardAppsFragment extends Fragment {

    private com.google.android.gms.ads.reward.RewardedVideoAd admobRewardedAd;
    private RewardedVideoAd facebookRewardedAd;
    private StartAppAd startAppAd;

    /**
     * getApplicationInfo works as a probe: it returns normally for an installed package and throws
     * NameNotFoundException otherwise. Any package name the package manager does not know counts
     * as not installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getApplicationInfo(packageName, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * A single dialog, created in onCreateView and refilled by showAppDialog for every app the
     * user picks.
     */
    Dialog appDialog;
    private AppListAdapter adapter;
    ArrayList<AppItem> apps;
    ProgressDialogHelper loadingDialog;
    HomeFragmentBinding binding;

    /**
     * Set by onAppSelected, read by onResume and cleared only by a successful claim. A failed
     * claim is therefore sent again on each later resume while the package stays installed.
     */
    Boolean pendingVerification = false;
    String pendingAppPackage = "";
    String pendingAppId = "";
    /**
     * Raised just before showRewardedAd, which does nothing unless it is true and lowers it
     * whenever it shows an ad or falls back.
     */
    Boolean adPending = false;


    private void onAppSelected(
            String appPackage, String appId, String appLink, View view) {
        // The pending state is stored before leaving, because returning from the link runs
        // onResume, which reads it.
        this.pendingAppPackage = appPackage;
        this.pendingAppId = appId;
        this.pendingVerification = true;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
        appDialog.dismiss();
    }

    public RewardAppsFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 12 with RESULT_OK, the result extra is logged and the list is reloaded
        // when online.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            Log.d("result", result);

            if (AdUtils.isNetworkConnected(getActivity())) {
                loadApps();
            }

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = HomeFragmentBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();

        loadingDialog = new ProgressDialogHelper(getActivity());


        // Each rewarded ad object is created only when its flag is on. showRewardedAd checks the
        // same flags before touching those objects, so the flags must not change between these
        // loads and a later show.
        if (AdConfig.admobRewardedEnabled) {
            loadAdmobRewardedAd();
        }

        if (AdConfig.facebookRewardedEnabled) {
            loadFacebookRewardedAd();
        }

        if (AdConfig.startAppRewardedEnabled) {
            loadStartAppAd();
        }

        showBannerAd();


        // The dialog window is sized to its content and given a transparent background, so only
        // the appdialog layout's own drawing shows.
        appDialog = new Dialog(getActivity());
        appDialog.setContentView(R.layout.appdialog);
        appDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        appDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        appDialog.setCancelable(true);


        apps = new ArrayList<>();

        adapter = new AppListAdapter(apps, getActivity());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);


        binding.recyclerView.setLayoutManager(mLayoutManager);
        Log.d("setAdapter", String.valueOf(apps.size()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Taps are resolved by position in apps, the same list the adapter displays, so a position
        // maps to the row the user touched.
        binding.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), binding.recyclerView, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AppItem appItem = apps.get(position);
                String appPackage = appItem.getAppPackage();
                String appLink = appItem.getLink();
                String appDesc = appItem.getDescription();
                String appName = appItem.getName();
                String appImage = appItem.getImage();


                // Packages that are already installed get an alert and no dialog, so they never
                // become pending. Otherwise onResume would treat the existing install as a new
                // one.
                if (isAppInstalled(getActivity(), appPackage)) {
                    AdUtils.showAlert(getActivity(), "This App is already installed in this device!");


                } else {

                    String appId = appItem.getId();
                    showAppDialog(appName, appImage, appPackage, appId, appLink, appDesc);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));


        return root;
    }

    /**
     * Shows the first enabled banner in the order AdMob, Facebook, StartApp. With none enabled, no
     * banner call is made.
     */
    private void showBannerAd() {
        if (AdConfig.admobBannerEnabled) {
            AdUtils.showAdMobBanner(getActivity(), binding.BANNER);
        } else if (AdConfig.facebookBannerEnabled) {
            AdUtils.showFacebookBanner(getActivity(), binding.BANNER);
        } else if (AdConfig.startAppBannerEnabled) {
            AdUtils.addStartAppBanner(getActivity(), binding.BANNER);
        }
    }

    /**
     * The fallback interstitials use a different order from the banner: Facebook first, then
     * Google, then StartApp.
     */
    private void showFallbackAd() {
        if (AdConfig.facebookInterstitialEnabled) {
            AdUtils.loadFacebookInterstitial(getActivity());
        } else if (AdConfig.googleInterstitialEnabled) {
            AdUtils.loadGoogleInterstitial(getActivity());
        } else if (AdConfig.startAppInterstitialEnabled) {
            AdUtils.showStartAppAd(getActivity());
        }
    }

    private void showAppDialog(
            String appName, String appImage, String appPackage, String appId, String appLink, String appDesc) {
        appDialog.show();

        // The image address is the decryptDes base, then "/images/" and the image name. Glide
        // shows the placeholder drawable until the image arrives.
        String url = AdUtils.decryptDes("https://rewards-api.example/") + "/images/" + appImage;


        TextView appname = appDialog.findViewById(R.id.appname);
        TextView appdesc = appDialog.findViewById(R.id.appdesc);
        ImageView appimg = appDialog.findViewById(R.id.appimg);
        Button download = appDialog.findViewById(R.id.download);

        RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity())
                .load(url).placeholder(R.drawable.placdeholder);
        requestBuilder.into(appimg);


        appname.setText(appName);
        appdesc.setText(Html.fromHtml(appDesc));

        // The listener is replaced each time the dialog is shown, so the button always acts on the
        // app passed in most recently.
        download.setOnClickListener(v -> {
            onAppSelected(appPackage, appId, appLink, v);
        });


    }

    @Override
    public void onResume() {
        // The list is reloaded on every resume, including the return from an app link.
        if (AdUtils.isNetworkConnected(getActivity())) {
            loadApps();

        }

        // Example: the user taps download for package p with id 7, installs it and comes back. p
        // is now installed, so an ad is attempted and api/v1/cr_app/<user>/7 is requested. The
        // claim is sent whether or not an ad can be shown. If p is not installed yet, the pending
        // state waits for a later resume.
        if (pendingVerification &&
                pendingAppPackage.trim().length() > 0 &&
                isAppInstalled(getActivity(), pendingAppPackage)) {
            adPending = true;
            showRewardedAd();

            claimAppReward(getActivity(), pendingAppId);
        }
        super.onResume();
    }

    /**
     * Tries AdMob, then Facebook, then StartApp, each only when its flag is on and its ad is
     * loaded. It calls showFallbackAd when StartApp is reached and not ready, or when no rewarded
     * flag is on.
     */
    private void showRewardedAd() {
        if (adPending) {
            // The loading dialog covers the lookup and is dismissed by each branch that shows an
            // ad or falls back.
            loadingDialog.showDialog();

            if (AdConfig.admobRewardedEnabled) {
                if (admobRewardedAd.isLoaded()) {
                    adPending = false;
                    loadingDialog.dismissDialog();


                    admobRewardedAd.show();

                } else if (AdConfig.facebookRewardedEnabled) {
                    if (facebookRewardedAd.isAdLoaded()) {
                        adPending = false;
                        loadingDialog.dismissDialog();
                        facebookRewardedAd.show();
                    } else if (AdConfig.startAppRewardedEnabled) {
                        if (startAppAd.isReady()) {
                            adPending = false;
                            loadingDialog.dismissDialog();
                            startAppAd.showAd();
                        } else {
                            loadingDialog.dismissDialog();
                            adPending = false;
                            showFallbackAd();
                        }
                    }
                }
            } else if (AdConfig.facebookRewardedEnabled) {
                if (facebookRewardedAd.isAdLoaded()) {
                    adPending = false;
                    loadingDialog.dismissDialog();
                    facebookRewardedAd.show();
                } else if (AdConfig.startAppRewardedEnabled) {
                    if (startAppAd.isReady()) {
                        adPending = false;
                        loadingDialog.dismissDialog();
                        startAppAd.showAd();
                    } else {
                        loadingDialog.dismissDialog();
                        adPending = false;
                        showFallbackAd();
                    }
                }
            } else if (AdConfig.startAppRewardedEnabled) {
                if (startAppAd.isReady()) {
                    adPending = false;
                    loadingDialog.dismissDialog();
                    startAppAd.showAd();
                } else {
                    loadingDialog.dismissDialog();
                    adPending = false;
                    showFallbackAd();
                }
            } else {
                loadingDialog.dismissDialog();
                adPending = false;
                showFallbackAd();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * The StartApp rewarded video is requested once and its callbacks are empty, so readiness is
     * learned only through isReady at show time.
     */
    private void loadStartAppAd() {
        // Create a StartApp Rewarded Video Ad Interstitial
        startAppAd = new StartAppAd(getActivity());
        // Set the Rewarded Video callback

        startAppAd.setVideoListener(() -> {
            // Video completed callback
        });

        // Load the ad
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });
    }

    private void loadAdmobRewardedAd() {

        // Use an activity context to get the rewarded video instance.
        admobRewardedAd = com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(getActivity());

        admobRewardedAd.loadAd(AdConfig.admobRewardedUnitId,
                new com.google.android.gms.ads.AdRequest.Builder().build());

        admobRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewarded(com.google.android.gms.ads.reward.RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }
        });

    }

    private void loadFacebookRewardedAd() {
        facebookRewardedAd = new RewardedVideoAd(getActivity(), AdConfig.facebookRewardedPlacementId);
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError error) {
                // A load error immediately starts another load.
                facebookRewardedAd.loadAd();
            }

            @Override
            public void onRewardedVideoClosed() {

            }
        };
        // The first load attaches the listener through the load config built from the ad object.
        facebookRewardedAd.loadAd(
                facebookRewardedAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    private void loadApps() {
        binding.progressBar.setVisibility(View.VISIBLE);
        String userId = SessionPrefs.getStoredString("user_id", getActivity());

        GetRequest request = new GetRequest(getActivity());
        request.setContentType("application/json");
        request.addHeader("Authorization", SessionPrefs.getStoredString("token", getActivity()));


        request.setUrl(AdUtils.decryptDes("https://rewards-api.example/") + "api/v1/apps/" + userId);

        request.execute(String.class, new ResponseCallback<String>() {

            @Override
            public void onFailure(
                    int statusCode, String response, Map<String, String> headers,
                    boolean notModified, long networkTimeMs, String errorMsg) {
                binding.progressBar.setVisibility(View.GONE);
                binding.noData.setVisibility(View.VISIBLE);


            }

            @Override
            public void onSuccess(
                    int statusCode, String response, Map<String, String> headers,
                    boolean notModified, long networkTimeMs, String errorMsg) {
                // A null response is ignored.
                if (response != null) {
                    try {
                        JSONObject json = new JSONObject(response);
                        JSONArray dataArray = json.getJSONArray("data");
                        System.out.println("app data" + dataArray);

                        // The list is cleared before it is refilled, so each of the repeated
                        // onResume reloads replaces the list instead of appending duplicates.
                        apps.clear();
                        for (int i = 0; i < dataArray.length(); i++) {

                            // Each element is parsed separately, so a malformed entry is skipped
                            // and the remaining ones still appear.
                            try {
                                JSONObject obj = dataArray.getJSONObject(i);
                                AppItem appItem = new AppItem(obj);
                                apps.add(appItem);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // With no "data" array the list has already been cleared, so the no-data
                        // view appears over an empty list.
                        binding.noData.setVisibility(View.VISIBLE);
                    }
                    binding.progressBar.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }


            }

        });


    }

    /**
     * Sends GET api/v1/cr_app/<user id>/<appId> with the stored token. On success it shows the
     * server's "data" text in the greeting dialog and clears the pending state. A failure or an
     * unreadable body shows "Try Again Later" and keeps the state pending for the next resume.
     */
    private void claimAppReward(Context context, String appId) {
        loadingDialog.showDialog();
        GetRequest request = new GetRequest(getActivity());
        request.setContentType("application/json");
        request.addHeader("Authorization", SessionPrefs.getStoredString("token", getActivity()));


        request.setUrl(AdUtils.decryptDes("https://rewards-api.example/") + "api/v1/cr_app/" + SessionPrefs.getStoredString("user_id", getActivity()) + "/" + appId);

        request.execute(String.class, new ResponseCallback<String>() {

            @Override
            public void onFailure(
                    int statusCode, String response, Map<String, String> headers,
                    boolean notModified, long networkTimeMs, String errorMsg) {
                loadingDialog.dismissDialog();
                AdUtils.showAlert(getActivity(), "Try Again Later");

            }

            @Override
            public void onSuccess(
                    int statusCode, String response, Map<String, String> headers,
                    boolean notModified, long networkTimeMs, String errorMsg) {
                loadingDialog.dismissDialog();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    AdUtils.showGreetingDialog(getActivity(), jsonObject.getString("data"), "show", "close");

                    // Reached only after the message was read and shown. A body without "data"
                    // throws before this point, so the pending state survives.
                    pendingVerification = false;
                    pendingAppPackage = "";
                    pendingAppId = "";

                } catch (JSONException e) {
                    e.printStackTrace();
                    AdUtils.showAlert(getActivity(), "Try Again Later");
                }


            }

        });
    }


}

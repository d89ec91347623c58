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

import com.bumptech.glide.b;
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

    private com.google.android.gms.ads.y.c admobRewardedAd;
    private RewardedVideoAd facebookRewardedAd;
    private StartAppAd startAppAd;

    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getApplicationInfo(uri, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    Dialog appDialog;
    private AppListAdapter adapter;
    ArrayList<AppItem> apps;
    ProgressDialogHelper loadingDialog;
    HomeFragmentBinding binding;

    Boolean pendingVerification = false;
    String pendingAppPackage = "";
    String pendingAppId = "";
    Boolean adPending = false;


    private void onAppSelected(
            String pckg, String appId, String appLink, View view) {
        this.pendingAppPackage = pckg;
        this.pendingAppId = appId;
        this.pendingVerification = true;
        q1(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
        appDialog.dismiss();
    }

    public RewardAppsFragment() {
    }

    @Override
    public void X(int requestCode, int resultCode, Intent data) {
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            Log.d("result", result);

            if (AdUtils.isNetworkConnected(h())) {
                loadApps();
            }

        }
    }


    @Override
    public View g0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = HomeFragmentBinding.inflate(w());
        View root = binding.getRoot();

        loadingDialog = new ProgressDialogHelper(h());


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


        appDialog = new Dialog(h());
        appDialog.setContentView(R.layout.appdialog);
        appDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        appDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        appDialog.setCancelable(true);


        apps = new ArrayList<>();

        adapter = new AppListAdapter(apps, h());
        RecyclerView.o mLayoutManager = new LinearLayoutManager(h(), LinearLayoutManager.VERTICAL, false);


        binding.recyclerView.setLayoutManager(mLayoutManager);
        Log.d("setAdapter", String.valueOf(apps.size()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.j(new RecyclerTouchListener(h(), binding.recyclerView, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AppItem appItem = apps.get(position);
                String appPackage = appItem.getAppPackage();
                String appLink = appItem.getLink();
                String appDesc = appItem.getDescription();
                String appName = appItem.getName();
                String appImage = appItem.getImage();


                if (isAppInstalled(h(), appPackage)) {
                    AdUtils.showAlert(h(), "This App is already installed in this device!");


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

    private void showBannerAd() {
        if (AdConfig.admobBannerEnabled) {
            AdUtils.showAdMobBanner(h(), binding.banner);
        } else if (AdConfig.facebookBannerEnabled) {
            AdUtils.showFacebookBanner(h(), binding.banner);
        } else if (AdConfig.startAppBannerEnabled) {
            AdUtils.addStartAppBanner(h(), binding.banner);
        }
    }

    private void showFallbackAd() {
        if (AdConfig.facebookInterstitialEnabled) {
            AdUtils.loadFacebookInterstitial(h());
        } else if (AdConfig.admobInterstitialEnabled) {
            AdUtils.loadGoogleInterstitial(h());
        } else if (AdConfig.startAppInterstitialEnabled) {
            AdUtils.showStartAppAd(h());
        }
    }

    private void showAppDialog(
            String appName, String appImage, String appPackage, String appId, String appLink, String appDesc) {
        appDialog.show();

        String url = AdUtils.getBaseUrl("https://rewards-api.example/") + "/images/" + appImage;


        TextView appname = (TextView) appDialog.findViewById(R.id.appname);
        TextView appdesc = (TextView) appDialog.findViewById(R.id.appdesc);
        ImageView appimg = (ImageView) appDialog.findViewById(R.id.appimg);
        Button download = (Button) appDialog.findViewById(R.id.download);

        com.bumptech.glide.i_2<Drawable> requestBuilder = (com.bumptech.glide.i_2<Drawable>) b.u(h())
                .p(url).Z(R.drawable.placdeholder);
        requestBuilder.y0(appimg);


        appname.setText(appName);
        appdesc.setText(Html.fromHtml(appDesc));

        download.setOnClickListener(v -> {
            onAppSelected(appPackage, appId, appLink, v);
        });


    }

    @Override
    public void x0() {
        if (AdUtils.isNetworkConnected(h())) {
            loadApps();

        }

        if (pendingVerification &&
                pendingAppPackage.trim().length() > 0 &&
                isAppInstalled(h(), pendingAppPackage)) {
            adPending = true;
            showRewardedAd();

            claimAppReward(h(), pendingAppId);
        }
        super.x0();
    }

    private void showRewardedAd() {
        if (adPending) {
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
    public void k0() {
        super.k0();
    }

    @Override
    public void h0() {
        super.h0();
    }

    @Override
    public void s0() {
        super.s0();

    }

    private void loadStartAppAd() {
        // Create a StartApp Rewarded Video Ad Interstitial
        startAppAd = new StartAppAd(h());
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
        admobRewardedAd = com.google.android.gms.ads.l_2.a(h());

        admobRewardedAd.a(AdConfig.admobRewardedUnitId,
                new com.google.android.gms.ads.d.a().d());

        admobRewardedAd.b(new com.google.android.gms.ads.y.d() {
            @Override
            public void k0() {

            }

            @Override
            public void M0(com.google.android.gms.ads.y.b rewardItem) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void E() {

            }

            @Override
            public void f0(int i) {

            }

            @Override
            public void G0() {

            }

            @Override
            public void H0() {

            }

            @Override
            public void L0() {

            }
        });

    }

    private void loadFacebookRewardedAd() {
        facebookRewardedAd = new RewardedVideoAd(h(), AdConfig.facebookRewardedPlacementId);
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
                facebookRewardedAd.loadAd();
            }

            @Override
            public void onRewardedVideoClosed() {

            }
        };
        facebookRewardedAd.loadAd(
                facebookRewardedAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    private void loadApps() {
        binding.progressBar.setVisibility(View.VISIBLE);
        String userId = SessionPrefs.getStoredString("user_id", h());

        GetRequest request = new GetRequest(h());
        request.setContentType("application/json");
        request.addHeader("Authorization", SessionPrefs.getStoredString("token", h()));


        request.setUrl(AdUtils.getBaseUrl("https://rewards-api.example/") + "api/v1/apps/" + userId);

        request.execute(String.class, new ResponseCallback<String>() {

            @Override
            public void onFailure(
                    int statusCode, String errorResponse, Map<String, String> headers,
                    boolean isFromCache, long requestTime, String requestMethod) {
                binding.progressBar.setVisibility(View.GONE);
                binding.noData.setVisibility(View.VISIBLE);


            }

            @Override
            public void onSuccess(
                    int statusCode, String response, Map<String, String> headers,
                    boolean isFromCache, long requestTime, String requestMethod) {
                if (response != null) {
                    try {
                        JSONObject srObj = new JSONObject(response);
                        JSONArray dataArray = srObj.getJSONArray("data");
                        System.out.println("app data" + dataArray);

                        apps.clear();
                        for (int i = 0; i < dataArray.length(); i++) {

                            try {
                                JSONObject obj = dataArray.getJSONObject(i);
                                AppItem watchItem = new AppItem(obj);
                                apps.add(watchItem);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    binding.progressBar.setVisibility(View.GONE);
                    adapter.j();
                }


            }

        });


    }

    private void claimAppReward(Context context, String appId) {
        loadingDialog.showDialog();
        GetRequest request = new GetRequest(h());
        request.setContentType("application/json");
        request.addHeader("Authorization", SessionPrefs.getStoredString("token", h()));


        request.setUrl(AdUtils.getBaseUrl("https://rewards-api.example/") + "api/v1/cr_app/" + SessionPrefs.getStoredString("user_id", h()) + "/" + appId);

        request.execute(String.class, new ResponseCallback<String>() {

            @Override
            public void onFailure(
                    int statusCode, String errorResponse, Map<String, String> headers,
                    boolean isFromCache, long requestTime, String requestMethod) {
                loadingDialog.dismissDialog();
                AdUtils.showAlert(h(), "Try Again Later");

            }

            @Override
            public void onSuccess(
                    int statusCode, String response, Map<String, String> headers,
                    boolean isFromCache, long requestTime, String requestMethod) {
                loadingDialog.dismissDialog();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    AdUtils.showGreetingDialog(h(), jsonObject.getString("data"), "show", "close");

                    pendingVerification = false;
                    pendingAppPackage = "";
                    pendingAppId = "";

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        });
    }


}

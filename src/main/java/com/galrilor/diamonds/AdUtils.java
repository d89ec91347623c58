/*
 * Static helpers shared by the app's screens. They show snackbar, alert and greeting dialogs,
 * place banners and load interstitials from AdMob, Audience Network and StartApp, and provide
 * Base64, DES and MD5 string helpers, a device id, keyboard hiding and a connectivity check. The
 * interstitial loaders show their ad as soon as it loads. On failure each hands off to the other
 * network when that network's AdConfig flag is on, so the Google and Facebook loaders can call
 * each other. The greeting dialog lives in one static field, so each call replaces the previous
 * dialog, and "hide" acts on the one built before.
 */
package com.galrilor.diamonds;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galrilor.diamonds.config.AdConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

import de.mateware.snacky.Snacky;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Holds no instance state except greetingDialog; every method is static and builds its own views,
 * ads or ciphers on each call.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AdUtils {

    /**
     * Last dialog built by showGreetingDialog; each call overwrites it, and the skip button's
     * listener dismisses whatever this field holds at the moment of the tap.
     */
    public static AlertDialog greetingDialog;

    public static void showAlert(Activity activity, String message) {
        // Shown as a Snacky error bar for 6000 ms, that is six seconds, anchored to the given
        // activity.
        Snacky.builder()
                .setActivity(activity)
                .setText(message)
                .setDuration(6000)
                .error()
                .show();
    }

    /**
     * Adds a new StartApp banner centred at the bottom of layout; each call adds another banner
     * view to the same layout.
     */
    public static void addStartAppBanner(Context context, RelativeLayout layout) {
        Banner banner = new Banner(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(banner, params);
    }

    /**
     * Creates a fresh StartAppAd and calls showAd on it directly, with no prior load or readiness
     * check in this method.
     */
    public static void showStartAppAd(Context context) {
        StartAppAd startAppAd = new StartAppAd(context);
        startAppAd.showAd();
    }

    /**
     * Builds a new greeting dialog on every call and keeps the previous one in shown. Type "show"
     * displays the new dialog, "hide" only dismisses the previous one if it is still visible, and
     * any other type does neither. attr drives the skip button: "restart" dismisses and relaunches
     * the activity's own intent, "close" just dismisses, and other values leave the button with no
     * effect. context must be an Activity because of the cast below.
     */
    public static void showGreetingDialog(Context context, String message, String type, String attr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(inflater.inflate(R.layout.greeting_dialog, null));
        // Captured before the field is replaced so that a "hide" call can still reach the dialog
        // that is currently on screen.
        AlertDialog shown = AdUtils.greetingDialog;
        AdUtils.greetingDialog = builder.create();
        // Calling create() installs the inflated content now, so the findViewById calls below find
        // their views even when the dialog is never shown.
        AdUtils.greetingDialog.create();
        AdUtils.greetingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        AdUtils.greetingDialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
        // Not cancelable, so back presses and outside taps do not close it; only the skip button
        // or a later "hide" call does.
        AdUtils.greetingDialog.setCancelable(false);
        // Taken from the hosting activity so that "restart" can start that same screen again with
        // its original extras.
        Intent intent = ((Activity) context).getIntent();
        if (type.equals("show"))
            AdUtils.greetingDialog.show();
        else if (type.equals("hide"))
            if (shown != null && shown.isShowing())
                shown.dismiss();

        // The message goes into the point label; YTVideoActivity passes the server's data string
        // here.
        TextView pointLabel = AdUtils.greetingDialog.findViewById(R.id.point);
        pointLabel.setText(message);
        View skip = AdUtils.greetingDialog.findViewById(R.id.skip);
        skip.setOnClickListener(view -> {
            if (attr.equals("restart")) {
                AdUtils.greetingDialog.dismiss();
                context.startActivity(intent);
            } else if (attr.equals("close")) {
                AdUtils.greetingDialog.dismiss();
            }
        });

        // Share builds a plain-text send intent and opens the system chooser. The body includes
        // the stored referid value as a referral code and a store link built from this app's
        // package name.
        AdUtils.greetingDialog.findViewById(R.id.share).setOnClickListener(v -> {
            String sharebody = "";
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(sharebody) + " Download " + context.getString(R.string.app_name) + " and earn daliy pocket money. Hurry! Use my referral code " + SessionPrefs.getStoredString("referid", context) + " on signup.\n\nDownload link: https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName());
            share.setType("text/plain");
            context.startActivity(Intent.createChooser(share, "Share"));
        });
    }

    /**
     * Modal dialog titled "Alert" with a single OK button that only dismisses it.
     */
    public static void showAlertDialog(Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Alert");
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Reads the input's UTF-8 bytes and Base64-decodes them, then turns the result back into a
     * String with the platform default charset. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, which is not caught here. Behaves the same as decodeBase64.
     */
    public static String decodeString(String string) {
        byte[] data = new byte[0];
        try {
            // UTF-8 is a standard charset on every Java platform, so the caught exception does not
            // occur in practice.
            data = Base64.decode(string.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException ignored) {
        }
        return new String(data);
    }

    /**
     * Decrypts a Base64 DES ciphertext with a key built from secretKey, using the provider's
     * default mode and padding for "DES". Any failure, such as bad Base64 or wrong padding, is
     * printed, and the input is returned unchanged, so callers get the original text back instead
     * of an exception.
     */
    public static String decryptDes(String string) {
        String secretKey = "";
        try {
            DESKeySpec keySpec = new DESKeySpec(secretKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            // Base64.DEFAULT decoding accepts the line breaks that encryptDes output can contain.
            byte[] encryptedBytes = Base64.decode(string, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plainBytes = cipher.doFinal(encryptedBytes);
            return new String(plainBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return string;
        }
    }

    /**
     * Returns the MD5 digest of the default-charset bytes of s as 32 lowercase hex characters, or
     * an empty string if MD5 is unavailable.
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops sign extension: byte -1 becomes 255 and prints as "ff"
                // rather than "ffffffff".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Pads single digits, so byte 10 gives "a" and is padded to "0a"; every byte adds
                // exactly two characters.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Undoes two layers of Base64: decodeBase64 decodes once, and its result is decoded again
     * here. Input encoded twice, as Base64(Base64("hi")), comes back as "hi".
     */
    public static String decodeStringUrl(String string) {
        byte[] data = new byte[0];
        try {
            data = Base64.decode(decodeBase64(string).getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException ignored) {
        }
        return new String(data);
    }

    /**
     * Mirror of decryptDes: encrypts the UTF-8 bytes of string with the same key construction and
     * returns DEFAULT Base64, which can contain line breaks. On any exception it logs and returns
     * the plaintext unchanged, so the return type alone does not tell success from failure.
     */
    public static String encryptDes(String string) {
        String secretKey = "";
        try {
            DESKeySpec keySpec = new DESKeySpec(secretKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            byte[] cleartext = string.getBytes("UTF8");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(cleartext), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return string;
        }
    }

    /**
     * Single Base64 decode with the same steps as decodeString; decodeStringUrl uses it as its
     * first layer.
     */
    public static String decodeBase64(String string) {
        byte[] data = new byte[0];
        try {
            data = Base64.decode(string.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException ignored) {
        }
        return new String(data);
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID is hashed with md5 and upper-cased, giving 32 uppercase hex characters.
        return md5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).toUpperCase();
    }

    public static void hideSoftKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so view must be attached to a window for the keyboard to
        // be found.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is in CONNECTED state; a missing
     * service, no connected network or any exception all yield false.
     */
    public static boolean isNetworkConnected(Context context) {

        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null)
                return false;
            NetworkInfo[] info = manager.getAllNetworkInfo();
            for (NetworkInfo anInfo : info)
                if (anInfo.getState() == NetworkInfo.State.CONNECTED)
                    return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Initializes the Mobile Ads SDK, then loads a new AdMob interstitial and shows it from
     * onAdLoaded, so the ad appears as soon as it is ready. Nothing is stored; the ad object is
     * reachable only through its listener.
     */
    public static void loadGoogleInterstitial(Context context) {
        // The completion callback is empty, so loading does not wait for initialization to finish.
        MobileAds.initialize(context,
                initializationStatus ->
                {
                });
        com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAd.setAdUnitId(AdConfig.admobInterstitialId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the Facebook interstitial is also started when it is enabled, and
                // this AdMob ad is requested again. Because loadFacebookInterstitial falls back to
                // this method on its own error, repeated failures on both networks keep issuing
                // new requests.
                if (AdConfig.facebookInterstitialEnabled)
                    loadFacebookInterstitial(context);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
    }

    public static void showAdMobBanner(Context context, RelativeLayout layout) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(AdConfig.admobBannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Added with the layout's default params and no placement rules, unlike the StartApp
        // banner, which is pinned to the bottom centre.
        layout.addView(adView);
    }

    public static void showFacebookBanner(Context context, RelativeLayout layout) {
        // Makes the container visible before adding, so the banner shows even if the layout
        // started hidden.
        layout.setVisibility(View.VISIBLE);
        AdView adView = new AdView(context, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        layout.addView(adView);
    }

    /**
     * Initializes Audience Network and loads a Facebook interstitial that shows itself from
     * onAdLoaded; on error it falls back to the AdMob interstitial when that network is enabled.
     */
    public static void loadFacebookInterstitial(Context context) {
        AudienceNetworkAds.initialize(context);
        InterstitialAd interstitialAd = new InterstitialAd(context, AdConfig.facebookInterstitialId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (AdConfig.googleInterstitialEnabled)
                    loadGoogleInterstitial(context);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The listener is attached through the load config, so the callbacks above belong to this
        // load only.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }
}

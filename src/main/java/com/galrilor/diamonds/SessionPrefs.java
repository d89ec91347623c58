/*
 * Static helpers over the app's default SharedPreferences that store and clear the signed-in
 * user's data, read single string and boolean flags, and save eight redeem positions with their pc
 * values. The stored keys form a contract between the methods. saveUserData writes user_id, email,
 * phone, password, name, referid and token; clearUserPrefs removes those plus the login flag;
 * verifySession reads the token back as an Authorization header. verifySession acts only when
 * ENABLE_SESSION is true, posting the package name to the check endpoint through PostRequest.
 */
package com.galrilor.diamonds;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.DefaultRetryPolicy;
import app.http.core.ResponseCallback;
import app.http.request.PostRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionPrefs {

    /**
     * apply updates memory at once and writes to disk in the background, so isLoggedIn and the
     * string getters see the removals as soon as this returns.
     */
    public static void clearUserPrefs(Context context) {

        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(context);
        if (sh==null){
            return;
        }
        sh.edit().remove("user_id").apply();
        sh.edit().remove("email").apply();
        sh.edit().remove("phone").apply();
        sh.edit().remove("password").apply();
        sh.edit().remove("name").apply();
        sh.edit().remove("referid").apply();
        // login is a boolean flag written through saveBooleanPref rather than saveUserData, and it
        // is removed in the same edit as token.
        sh.edit().remove("token").remove("login").apply();

    }

    /**
     * Returns null, not an empty string, when the key was never stored or has been cleared.
     */
    public static String getStringPref(String name, Context context) {
        return  PreferenceManager.getDefaultSharedPreferences(context).getString(name,null);

    }

    /**
     * Same lookup as getStringPref; verifySession and ProductAdapter read token and user_id
     * through this method.
     */
    public static String getStoredString(String name, Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context).getString(name,null);
    }
    /**
     * Defaults to false, so verifySession does nothing until ENABLE_SESSION is stored as true, for
     * example through saveBooleanPref.
     */
    public static boolean isSessionEnabled(Context context, boolean verify) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ENABLE_SESSION",false);
    }

    /**
     * False when the flag is absent, including right after clearUserPrefs.
     */
    public static boolean isLoggedIn(Context context, boolean verify) {

        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("login",false);

    }
    public static void verifySession(Activity context){

        if (isSessionEnabled(context,true)) {


            PostRequest request =new PostRequest(context);

            request.setContentType("application/json");
            request.addParam("package","com.galrilor.diamonds");

            String token=SessionPrefs.getStoredString("token",context);
            request.addHeader("Authorization",token);


            // Volley's DefaultRetryPolicy with a 20000 ms first timeout, 2 retries and a 1.0
            // multiplier, which adds the current timeout on each retry. The three attempts
            // therefore wait 20 s, 40 s and 80 s.
            request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0f));
            // The decryptDes result is joined directly to api/v1/check, so it must end with a
            // slash.
            request.setUrl(AdUtils.decryptDes("https://rewardsapi.example/")+"api/v1/check");

            request.execute(String.class, new ResponseCallback<String>() {
                @Override
                public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                }

                @Override
                public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                    System.out.println("check res"+response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        // getInt throws JSONException when success is missing or not numeric; the
                        // catch below only prints the trace.
                        jsonObject.getInt("success");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }
    /**
     * All sixteen keys go through one editor and one apply, so they are saved together. Passing
     * null for a value removes that key, as putString with null does.
     */
    public static  void saveRedeemPositions(Context context,String position_1,
                                           String position_2,
                                           String position_3,
                                           String position_4,
                                           String position_5,
                                           String position_6,
                                           String position_7,
                                           String position_8,
                                           String pc_1,
                                           String pc_2,
                                           String pc_3,
                                           String pc_4,
                                           String pc_5,
                                           String pc_6,
                                           String pc_7,
                                           String pc_8){
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("position_1",position_1);
        editor.putString("position_2",position_2);
        editor.putString("position_3",position_3);
        editor.putString("position_4",position_4);
        editor.putString("position_5",position_5);
        editor.putString("position_6",position_6);
        editor.putString("position_7",position_7);
        editor.putString("position_8",position_8);

        editor.putString("pc_1",pc_1);
        editor.putString("pc_2",pc_2);
        editor.putString("pc_3",pc_3);
        editor.putString("pc_4",pc_4);
        editor.putString("pc_5",pc_5);
        editor.putString("pc_6",pc_6);
        editor.putString("pc_7",pc_7);
        editor.putString("pc_8",pc_8);
        editor.apply();
    }
    /**
     * Writes the profile and token as one batch but not the login flag, which callers set
     * separately with saveBooleanPref.
     */
    public static void saveUserData(Context context,
                                    String user_id,
                                    String email,
                                    String phone,
                                    String name,
                                    String password,
                                    String referid,
                                    String token
    ) {
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("user_id",user_id);
        editor.putString("email",email);
        editor.putString("phone",phone);
        editor.putString("password",password);
        editor.putString("name",name);
        editor.putString("referid",referid);
        editor.putString("token",token);
        editor.apply();
    }

    public static void saveBooleanPref(String name, boolean value, Context context) {
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean(name,value);
        editor.apply();
    }
}

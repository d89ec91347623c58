/*
 * Receives Firebase Cloud Messaging callbacks: incoming messages get only the base class handling,
 * and each new registration token is logged at error level under the "NEW_TOKEN" tag.
 */
package com.galrilor.diamonds;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("NEW_TOKEN", token);
    }
}

// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: push is not rebuilt, subscribing does nothing.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Does nothing: no push service is reached. */
    public void subscribeToTopic(String topic) {
    }
}

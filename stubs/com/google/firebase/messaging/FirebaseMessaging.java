// Stand-in for Firebase Messaging: topics go to the log.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() { return INSTANCE; }
    public void subscribeToTopic(String topic) { android.util.Log.i("FirebaseMessaging", "subscribed to " + topic); }
}

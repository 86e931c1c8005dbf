/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException (firebase-config is not served); see
 * FirebaseRemoteConfig.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigFetchThrottledException(String detailMessage) {
        super(detailMessage);
    }
}

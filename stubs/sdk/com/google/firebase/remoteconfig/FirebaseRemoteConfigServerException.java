/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigServerException (firebase-config is not served); see
 * FirebaseRemoteConfig.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigServerException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigServerException(String detailMessage) {
        super(detailMessage);
    }
}

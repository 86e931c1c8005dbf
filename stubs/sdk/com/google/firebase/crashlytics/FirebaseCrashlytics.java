/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics; no reachable
 * registry serves it). Nothing is sent anywhere: the user id, the breadcrumb log and the non-fatal
 * exceptions are kept in memory for this process and written to the Android log. Only the members
 * the app calls.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    /** Crashlytics keeps at most 1024 characters of a user id, and a bounded breadcrumb log. */
    private static final int MAX_ID_LENGTH = 1024;
    private static final int MAX_LOG_ENTRIES = 64;
    private static FirebaseCrashlytics instance;

    private final long startTime = System.currentTimeMillis();
    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> nonFatals = new ArrayList<>();
    private String userId;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setUserId(String identifier) {
        String id = identifier == null ? null
                : identifier.length() > MAX_ID_LENGTH ? identifier.substring(0, MAX_ID_LENGTH) : identifier;
        userId = id;
    }

    public synchronized String getUserId() {
        return userId;
    }

    /** Breadcrumbs carry the time since this instance started, as Crashlytics' do. */
    public synchronized void log(String message) {
        if (logs.size() == MAX_LOG_ENTRIES) {
            logs.remove(0);
        }
        logs.add((System.currentTimeMillis() - startTime) + " " + message);
        Log.d(TAG, message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        nonFatals.add(throwable);
        Log.w(TAG, "Non-fatal exception (user " + userId + ")", throwable);
    }
}

/*
 * Stand-in for the Play Integrity API (com.google.android.play:integrity, IntegrityManagerFactory), which no
 * reachable registry serves. Only the members the app calls, under the library's own names.
 */
package com.google.android.play.core.integrity;

import android.content.Context;

public final class IntegrityManagerFactory {

    private IntegrityManagerFactory() {
    }

    /** A manager bound to the application context (so no shorter-lived context is kept). */
    public static IntegrityManager create(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IntegrityManager(app.getPackageName());
    }
}

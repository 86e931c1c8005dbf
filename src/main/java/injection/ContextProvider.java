/*
 * Supplies the application Context from the app's static instance on every call. The delegate
 * passed to the constructor plays no part in getting it.
 */
package injection;

import android.content.Context;

import androidx.annotation.NonNull;

import app.context.ContextSource;

import app.playback.PlaybackTimer;

import nz.co.belretro.droidbanking.DroidBankingApp;

public final class ContextProvider implements ContextSource {
    public final PlaybackTimer delegate;

    public ContextProvider(PlaybackTimer delegate) {
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public final Context getContext() {
        // Reads DroidBankingApp.instance on each call, so a null instance at that point throws a
        // NullPointerException.
        return DroidBankingApp.instance.getApplicationContext();
    }
}

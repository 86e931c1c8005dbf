/*
 * Forwards activity lifecycle callbacks to an ActivityTraceMonitor, keyed by the ComponentIdentity
 * that retriever.g returns for the activity. Monitoring starts on create, start and resume, each
 * tagged with the matching LifecycleEvent. It stops on resume, stop and destroy. Pause and
 * save-state callbacks are ignored. Only the standard callbacks are used, so the hooks fire after
 * the activity's own lifecycle method.
 */
package app.lifecycle4;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bumptech.glide.manager.f;

import app.lifecycle2.ActivityTraceMonitor;

import app.lifecycle3.LifecycleEvent;

/**
 * Marked deprecated; the companion class in this package covers the same events through pre/post
 * hooks.
 */
@SuppressWarnings("deprecation")
@Deprecated
public final class LegacyRequestManagerLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final ActivityTraceMonitor listener;
    private final f retriever;

    public LegacyRequestManagerLifecycleCallbacks(ActivityTraceMonitor listener, f retriever) {
        this.listener = listener;
        this.retriever = retriever;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The identity is looked up again on every callback, not cached, so each call reflects
        // what retriever.g returns for that activity at that moment.
        ComponentIdentity id = retriever.g(activity);
        listener.startMonitoring(id, LifecycleEvent.ON_CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ComponentIdentity id = retriever.g(activity);
        listener.startMonitoring(id, LifecycleEvent.ON_START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ComponentIdentity id = retriever.g(activity);
        listener.startMonitoring(id, LifecycleEvent.ON_RESUME);
        // The stop call follows the ON_RESUME start within this same callback, and the identity is
        // fetched a second time for it.
        listener.stopMonitoring(retriever.g(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Do nothing.
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ComponentIdentity id = retriever.g(activity);
        listener.stopMonitoring(id);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Do nothing.
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ComponentIdentity id = retriever.g(activity);
        listener.stopMonitoring(id);
    }
}

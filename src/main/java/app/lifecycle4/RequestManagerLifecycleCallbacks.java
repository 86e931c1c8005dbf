/*
 * Reports activity lifecycle phases to an ActivityTraceMonitor through the pre and post hooks of
 * ActivityLifecycleCallbacks, which the platform calls only from Android 10 (API 29) on. Each
 * phase starts in the pre hook, before the activity's own method runs: ON_CREATE in pre-created,
 * ON_START in pre-started and ON_RESUME in pre-resumed. Monitoring stops in post-resumed, stopped
 * and destroyed. The identity passed each time is whatever retriever.g returns for the activity.
 * All other hooks do nothing.
 */
package app.lifecycle4;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bumptech.glide.manager.f;

import app.lifecycle2.ActivityTraceMonitor;

import app.lifecycle3.LifecycleEvent;

public final class RequestManagerLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final ActivityTraceMonitor listener;
    private final f retriever;

    public RequestManagerLifecycleCallbacks(ActivityTraceMonitor listener, f retriever) {
        this.listener = listener;
        this.retriever = retriever;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Do nothing.
    }

    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        // Do nothing.
    }

    /**
     * The pre hook runs before the activity's onCreate, so the ON_CREATE span includes that
     * method.
     */
    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        ComponentIdentity id = retriever.g(activity);
        listener.startMonitoring(id, LifecycleEvent.ON_CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Do nothing.
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        // Do nothing.
    }

    @Override
    public void onActivityPreStarted(Activity activity) {
        // ON_START begins here; no post-started stop exists, so this span stays open until a later
        // stop call, such as the one in post-resumed.
        ComponentIdentity id = retriever.g(activity);
        listener.startMonitoring(id, LifecycleEvent.ON_START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Do nothing.
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        // Ends the span opened in pre-resumed, so the resume measurement brackets the activity's
        // own onResume.
        ComponentIdentity id = retriever.g(activity);
        listener.stopMonitoring(id);
    }

    @Override
    public void onActivityPreResumed(Activity activity) {
        ComponentIdentity id = retriever.g(activity);
        listener.startMonitoring(id, LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Do nothing.
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ComponentIdentity id = retriever.g(activity);
        // Stop and destroy also call stopMonitoring, so an activity that never reaches resume
        // still gets a stop call.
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

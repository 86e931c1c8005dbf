/*
 * A Callable that, when enabled, schedules a CollectionRunnable built from the CrashlyticsInstance
 * and Settings on that instance's own executor. The runnable is wrapped in a TaskRunnable together
 * with a fresh SubscriptionProvider. call() returns null in both branches, so the result tells
 * callers nothing, and the collection work itself runs later on the executor, not inside call().
 */
package app.analytics2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import reporting.CollectionRunnable;
import reporting.CrashlyticsInstance;
import reporting.ExecutorHolder;

import runners.TaskRunnable;

import settings.Settings;

import tasks.SubscriptionProvider;

public final class DeferredCollectionTask implements Callable {
    public final boolean enabled;
    public final CrashlyticsInstance dataCollector;
    public final Settings settings;

    public DeferredCollectionTask(boolean enabled, CrashlyticsInstance dataCollector, Settings settings) {
        this.enabled = enabled;
        this.dataCollector = dataCollector;
        this.settings = settings;
    }

    @Override
    public final Object call() throws Exception {
        // When disabled, nothing is built or scheduled.
        if (this.enabled) {
            CrashlyticsInstance crashlyticsInstance = this.dataCollector;
            CollectionRunnable collectionRunnable = new CollectionRunnable(crashlyticsInstance, this.settings);
            // Reading the shared executor makes sure its holder is initialised.
            ExecutorService sharedExecutor = ExecutorHolder.EXECUTOR;
            SubscriptionProvider subscriptionProvider = new SubscriptionProvider<>();
            // The same executor both runs the TaskRunnable and is passed into it.
            Executor executor = crashlyticsInstance.executor;
            executor.execute(new TaskRunnable(collectionRunnable, executor, 1, subscriptionProvider));
            return null;
        }
        return null;
    }
}

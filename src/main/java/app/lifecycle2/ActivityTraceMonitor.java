/*
 * Keeps one lifecycle action per component in the monitors map. The first startMonitoring call for
 * a component starts a trace action, builds the lifecycle action around it and publishes a linked
 * event; every start call then appends a timestamped callback event. stopMonitoring removes the
 * action, stamps its end, reports it through the helper's delegate and finishes the trace action
 * unless it has already ended. A stop reports only after a start, and a start after a stop begins
 * a new action.
 */
package app.lifecycle2;

import action.ActionHolder;

import app.lifecycle3.EmptyLifecycleAction;
import app.lifecycle3.LifecycleAction;
import app.lifecycle3.LifecycleActionFactory;
import app.lifecycle3.LifecycleActionImpl;
import app.lifecycle4.ComponentIdentity;
import app.util.ActionType;
import app.util.EventBus;
import app.util.InitialBarChartState;
import app.util.TraceAction;

import clock.Clock;
import clock.Timestamp;

import display.DensityConverter;

import event.LifecycleCallback;
import event.TimedEvent;

import java.util.HashMap;

import log.DebugLog;

import runtime.ActionEvent;
import runtime.ResourceTracker;
import runtime.TraceActions;

import support.AtomicProvider;

public final class ActivityTraceMonitor {
    /**
     * Holds one live action per component; an entry is added on the first start and removed on
     * stop.
     */
    public final HashMap<ComponentIdentity, LifecycleAction> monitors;
    public final LifecycleActionFactory monitorFactory;
    public final DensityConverter lifecycleHelper;
    public final AtomicProvider reporter;
    public final Clock clockFactory;
    public final ResourceTracker resourceTracker;

    public ActivityTraceMonitor(EmptyLifecycleAction monitorFactory, DensityConverter lifecycleHelper, AtomicProvider reporter,
                                Clock clockFactory, ResourceTracker resourceTracker) {
        this.monitorFactory = monitorFactory;
        this.lifecycleHelper = lifecycleHelper;
        this.reporter = reporter;
        this.clockFactory = clockFactory;
        this.resourceTracker = resourceTracker;

        monitors = new HashMap<>();
    }

    public final void startMonitoring(ComponentIdentity component, LifecycleCallback callback) {
        LifecycleAction monitor = monitors.get(component);

        final Timestamp startClock;

        // This is the first start for this component, so the trace action, its holder, the
        // lifecycle action and its linked event are all built here.
        if (monitor == null) {
            if (InitialBarChartState.debugLogging) DebugLog.debug("start activity monitoring for " + component);

            final Timestamp startTime = clockFactory.now();
            final Timestamp metricStartTime = clockFactory.now();
            startClock = clockFactory.now();

            // The trace action is started with the settings that the resource tracker returns for
            // the component's name.
            TraceAction rawMetric = TraceActions.start(startTime, resourceTracker.settings.forName(component.componentName));

            ActionHolder metric = new ActionHolder(rawMetric);

            LifecycleActionImpl.Builder builder = new LifecycleActionImpl.Builder();
            builder.name = component.componentName;
            builder.startPoint = metricStartTime;
            builder.parentAction = metric;
            // The event carries the same id, session and visit id as the trace action it belongs
            // to.
            builder.event = new ActionEvent(component.componentName, ActionType.ACTION_MANUAL,
                    rawMetric.actionId, rawMetric.session, rawMetric.visitId);
            LifecycleActionImpl action = new LifecycleActionImpl<>(builder);

            // Link the action's event back to this monitor and the action before publishing it.
            ActionEvent event = action.event;
            event.monitor = this;
            event.action = action;
            rawMetric.addEvent(event);
            EventBus.shared.post(event);

            // The action is stored before the callback event is added, so that event goes onto
            // this new action.
            monitors.put(component, action);
            monitor = action;
        }
        else {
            // The action already exists, so only a fresh timestamp for the new callback event is
            // taken.
            startClock = clockFactory.now();
        }

        final TimedEvent futureEvent = new TimedEvent<>(callback, startClock);
        // The append runs under the action's own lock, so it cannot interleave with other blocks
        // synchronized on the same action.
        synchronized (monitor) {
            monitor.addLifecycleEvent(futureEvent);
        }
    }

    public final void stopMonitoring(ComponentIdentity component) {
        // Because the entry is removed first, a second stop, or a stop with no matching start,
        // returns without reporting.
        LifecycleAction monitor = monitors.remove(component);
        if (monitor == null) {
            return;
        }

        if (InitialBarChartState.debugLogging) DebugLog.debug("finish activity monitoring for " + component);

        // Only a caller that flips the running flag from false to true records the end point and
        // reports; if the flag is already true, the action is dropped without a report.
        if (monitor.getRunningFlag().compareAndSet(false, true)) {
            monitor.setEndPoint(clockFactory.now());
            ((AtomicProvider) lifecycleHelper.delegate).report(monitor);

            final ActionHolder parentAction = (ActionHolder) monitor.getParentAction();
            if (parentAction != null) {
                TraceAction traceAction = (TraceAction) parentAction.target;
                // The trace action gets the default reason only when it is neither finished nor
                // already given an end reason.
                if (!traceAction.finished) {
                    if (traceAction.endReason == null) {
                        traceAction.finish(TraceAction.DEFAULT_REASON);
                    }
                }
            }
        }
    }

    static {
        // Reads the debug flag so its holder is initialized together with this class.
        boolean debug = InitialBarChartState.debugLogging;
    }
}

package eventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.feed.chart.AppComponent;

import app.injection.PersonalDaggerHelper;

import app.navigation.stub.ReservedStub;

import app.navigation4.FragmentNavAction;

import app.session4.SessionStateListener;

import app.events2.Event;

import app.events2.FenleToNavActionEvent;
import app.events2.FenleToNavMenuRefreshEvent;
import app.events2.NavMenuDrawerDoCloseEvent;
import events.SessionExpiredEvent;
import events.SessionResumedEvent;
import events.SessionStartedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posting, register, unregister and sticky storing are handed to the main looper, so callers may
 * be on any thread; onSessionLock runs on the caller's thread.
 */
public abstract class BaseEventBusPoster implements SessionStateListener {
    public final EventBus eventBus;

    public BaseEventBusPoster() {
        // The shared bus instance, created on first use.
        this.eventBus = EventBus.getDefault();
    }

    @Override
    public final void onSessionStart() {
        this.postToBus(new SessionStartedEvent());
    }

    @Override
    public final void onSessionStop() {
        // Goes through onUserChanged, so a stop is posted as a FenleToNavActionEvent carrying a
        // fresh nav action.
        this.onUserChanged(PersonalDaggerHelper.getPersonalDaggerInterface().navMenuView().getDefaultNavAction());
    }

    @Override
    public final void onTokenUpdated(@NonNull final Event pocEvent) {
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public final void run() {
                // Kept as sticky before it is posted, so a subscriber that registers later can
                // still find it; keyed by the event's runtime class.
                eventBus.postSticky(pocEvent);
            }
        });
    }

    @Override
    public final void onUserChanged(@NonNull FragmentNavAction navActionWrapper) {
        FenleToNavActionEvent event = new FenleToNavActionEvent();
        event.navAction = navActionWrapper;
        postToBus(event);
    }

    @Override
    public final void onSessionExpired() {
        this.postToBus(new SessionExpiredEvent());
    }

    @Override
    public final void unregister(@NonNull final SessionHandle handle) {
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public final void run() {
                // A handle that was never registered, or was already removed, only logs a warning.
                eventBus.unregister(handle);
            }
        });
    }

    @Override
    public final void addHandle(@NonNull SessionHandle handle) {
        switchHandle(handle);
    }

    @Override
    public final void removeHandle(@NonNull SessionHandle handle) {
        switchHandle(handle);
    }

    /** On the main looper too, so the switch sees every register/unregister posted before it. */
    private void switchHandle(@NonNull final SessionHandle handle) {
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public final void run() {
                if (eventBus.isRegistered(handle)) {
                    eventBus.unregister(handle);
                } else {
                    eventBus.register(handle);
                }
            }
        });
    }

    @Override
    public final void onSessionLock() {
        // Drop the sticky event of this type.
        eventBus.removeStickyEvent(ReservedStub.class);
    }

    @Override
    public final void onTokenRefreshed(@NonNull Event pocEvent) {
        // Posted without being stored, unlike onTokenUpdated.
        this.postToBus(pocEvent);
    }

    @Override
    public final void onSessionRefresh() {
        FenleToNavMenuRefreshEvent event = new FenleToNavMenuRefreshEvent();
        postToBus(event);
    }

    @Override
    public final void register(@NonNull final SessionHandle handle) {
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public final void run() {
                // The handle's public @Subscribe methods (its superclasses' too) are found once per
                // class; a class with none throws.
                eventBus.register(handle);
            }
        });
    }

    @Override
    public final void onSessionClear() {
        FragmentNavAction navActionWrapper = PersonalDaggerHelper.getPersonalDaggerInterface().navMenuView().getDefaultNavAction();
        // Same path as onSessionStop, except the nav action is disabled before posting.
        navActionWrapper.enabled = false;
        this.onUserChanged(navActionWrapper);
    }

    @Override
    public final void onSessionPause() {
        this.postToBus(new NavMenuDrawerDoCloseEvent());
    }

    @Override
    public final void onSessionResume() {
        this.postToBus(new SessionResumedEvent());
    }


    /**
     * Always hops to the main looper, even from the main thread, so delivery never happens inside
     * the caller; posts from one thread run in posting order.
     */
    @Override
    public final void post(final Object event) {
        postToBus(event);
    }

    public final void postToBus(final Object event) {
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public final void run() {
                eventBus.post(event);
            }
        });
    }
}

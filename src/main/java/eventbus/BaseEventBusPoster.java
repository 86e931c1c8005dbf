package eventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.di16.AppComponent;

import app.injection.PersonalDaggerHelper;

import app.navigation.stub.ReservedStub;

import app.navigation4.FragmentNavAction;

import app.session4.SessionStateListener;

import com.google.gson.internal.d;
import app.events2.Event;

import app.events2.FenleToNavActionEvent;
import app.events2.FenleToNavMenuRefreshEvent;
import app.events2.NavMenuDrawerDoCloseEvent;
import events.SessionExpiredEvent;
import events.SessionResumedEvent;
import events.SessionStartedEvent;

import org.greenrobot.eventbus.Subscribe;
import i40.m_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;

/**
 * Posting, register, unregister and sticky storing are handed to the main looper, so callers may
 * be on any thread; onSessionLock runs on the caller's thread.
 */
public abstract class BaseEventBusPoster implements SessionStateListener {
    public final i40.b_2 eventBus;

    public BaseEventBusPoster() {
        // Lazily create the shared bus instance.
        i40.b_2 bus = i40.b_2.q;
        // Re-read under the class lock so two threads constructing at once still end up sharing
        // one bus.
        if (bus == null) {
            synchronized (i40.b_2.class) {
                bus = i40.b_2.q;
                if (bus == null) {
                    bus = new i40.b_2();
                    i40.b_2.q = bus;
                }
            }
        }
        this.eventBus = bus;
    }

    @Override
    public final void onSessionStart() {
        this.postToBus(new SessionStartedEvent());
    }

    @Override
    public final void onSessionStop() {
        // Goes through onUserChanged, so a stop is posted as a FenleToNavActionEvent carrying a
        // fresh nav action.
        this.onUserChanged(((AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface()).getNotificationStore().createNavAction());
    }

    @Override
    public final void onTokenUpdated(@NonNull final Event pocEvent) {
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public final void run() {
                i40.b_2 bus = BaseEventBusPoster.this.eventBus;
                // Keep the event as sticky, then post it.
                synchronized (bus.c) {
                    // Stored before the post, so a subscriber that registers later can still find
                    // it; keyed by the event's runtime class.
                    bus.c.put(pocEvent.getClass(), pocEvent);
                }
                bus.d(pocEvent);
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
                i40.b_2 bus = BaseEventBusPoster.this.eventBus;
                // Holds the same lock as register, so the two never interleave on the bus maps.
                synchronized (bus) {
                    // Null means the handle was never registered or was already removed; that only
                    // logs a warning.
                    List subscribedTypes = (List) bus.b_4.get(handle);
                    if (subscribedTypes != null) {
                        for (Class eventType : (List<Class>) subscribedTypes) {
                            List subscriptions = (List) bus.a.get(eventType);
                            if (subscriptions != null) {
                                int size = subscriptions.size();
                                // Removing at i shifts later entries left, so i and size step back
                                // to recheck the same index.
                                for (int i = 0; i < size; i++) {
                                    i40.n_2 subscription = (i40.n_2) subscriptions.get(i);
                                    // Compared by identity, so only this exact handle's entries
                                    // go, not ones from equal objects.
                                    if (subscription.a == handle) {
                                        subscription.c = false;
                                        subscriptions.remove(i);
                                        i--;
                                        size--;
                                    }
                                }
                            }
                        }
                        // Dropped after every per-type list is cleaned, so a second unregister
                        // reaches the warning branch.
                        bus.b_4.remove(handle);
                    } else {
                        bus.p.b(Level.WARNING,
                                "Subscriber to unregister was not registered before: " + String.valueOf(handle.getClass()));
                    }
                }
            }
        });
    }

    @Override
    public final void onSessionLock() {
        i40.b_2 bus = this.eventBus;
        // Drop the sticky event of this type.
        synchronized (bus.c) {
            // The cast only checks the removed value's type; nothing stored gives null, which
            // casts without error.
            ReservedStub.class.cast(bus.c.remove(ReservedStub.class));
        }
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
                i40.b_2 bus = BaseEventBusPoster.this.eventBus;
                // When d.b() is true, AndroidComponentsImpl must be loadable; its absence becomes
                // a RuntimeException with setup advice.
                if (d.b()) {
                    try {
                        if (false) {
                            throw (ClassNotFoundException) null;
                        }
                        int componentsFlag = AndroidComponentsImpl.d;
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
                    }
                }
                Class subscriberClass = handle.getClass();
                ConcurrentHashMap methodCache = m_2.a;
                // Cached per subscriber class, so reflection runs once per class; a class with no
                // subscriber methods is never cached and throws on every register.
                List subscriberMethods = (List) methodCache.get(subscriberClass);
                if (subscriberMethods == null) {
                    m_2.a_2 findState;
                    // Take a pooled find state if one is free, else create one.
                    obtainState:
                    {
                        // The slot is nulled under the pool lock, so two threads never get the
                        // same state.
                        synchronized (m_2.b) {
                            for (int i = 0; i < 4; i++) {
                                m_2.a_2[] pool = m_2.b;
                                findState = pool[i];
                                if (findState != null) {
                                    pool[i] = null;
                                    break obtainState;
                                }
                            }
                        }
                        findState = new m_2.a_2();
                    }
                    findState.e = subscriberClass;
                    findState.f = false;
                    while (true) {
                        Class clazz = findState.e;
                        if (clazz == null) {
                            break;
                        }
                        Method[] methods;
                        try {
                            // If getDeclaredMethods fails, getMethods is used; it already includes
                            // inherited public methods, so f is set and the superclass walk ends
                            // after this class.
                            methods = clazz.getDeclaredMethods();
                        } catch (Throwable th) {
                            try {
                                methods = findState.e.getMethods();
                            } catch (LinkageError error) {
                                String message = androidx.compose.ui.tooling.a_2.c("Could not inspect methods of "
                                        .concat(findState.e.getName()),
                                        ". Please make this class visible to EventBus annotation processor to avoid reflection.");
                                throw new i40.d(message, error);
                            }
                            findState.f = true;
                        }
                        int length = methods.length;
                        for (int i = 0; i < length; i++) {
                            Method method = methods[i];
                            // Mask 1 is PUBLIC; 0x1448 = ABSTRACT 0x400 + SYNTHETIC 0x1000 +
                            // BRIDGE 0x40 + STATIC 0x8. Methods that fail the test, or have other
                            // than one parameter, are skipped without error.
                            int modifiers = method.getModifiers();
                            // Public, and neither abstract, static, bridge nor synthetic.
                            if ((modifiers & 1) != 0 && (modifiers & 0x1448) == 0) {
                                Class[] parameterTypes = method.getParameterTypes();
                                if (parameterTypes.length == 1) {
                                    Subscribe annotation = method.getAnnotation(Subscribe.class);
                                    if (annotation != null) {
                                        Class eventType = parameterTypes[0];
                                        HashMap methodsByEventType = findState.b;
                                        // The first method for an event type is kept as a Method;
                                        // on a duplicate the entry becomes findState itself, and
                                        // each candidate is added only if findState.a returns true
                                        // for it.
                                        Object existing = methodsByEventType.put(eventType, method);
                                        if (existing != null) {
                                            if (existing instanceof Method) {
                                                if (!findState.a((Method) existing, eventType)) {
                                                    // The earlier method being refused here leaves the
                                                    // state inconsistent, so registration aborts.
                                                    throw new IllegalStateException();
                                                }
                                                methodsByEventType.put(eventType, findState);
                                            }
                                            if (!findState.a(method, eventType)) {
                                                continue;
                                            }
                                        }
                                        ThreadMode mode = annotation.threadMode();
                                        // Thread mode, priority and sticky are copied from the
                                        // annotation into each entry.
                                        findState.a.add(new i40.l_2(method, eventType, mode, annotation.priority(),
                                                annotation.sticky()));
                                    }
                                }
                            }
                        }
                        if (findState.f) {
                            findState.e = null;
                            continue;
                        }
                        // Reaching Object also stops the walk, since "java.lang.Object" starts
                        // with "java.", so getSuperclass never yields null here.
                        findState.e = findState.e.getSuperclass();
                        String name = findState.e.getName();
                        // Stop at platform classes.
                        if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                                || name.startsWith("androidx.")) {
                            findState.e = null;
                        }
                    }
                    // Copied before clearing, because the state's collections are reused once it
                    // goes back to the pool.
                    ArrayList foundMethods = new ArrayList(findState.a);
                    subscriberMethods = foundMethods;
                    findState.a.clear();
                    findState.b.clear();
                    findState.c.clear();
                    findState.d.setLength(0);
                    findState.e = null;
                    findState.f = false;
                    // Return the find state to a free pool slot.
                    synchronized (m_2.b) {
                        // If all 4 slots are taken the state is simply dropped.
                        for (int i = 0; i < 4; i++) {
                            m_2.a_2[] pool = m_2.b;
                            if (pool[i] == null) {
                                pool[i] = findState;
                                break;
                            }
                        }
                    }
                    // Checked only after the state is back in the pool, so this throw does not
                    // lose it.
                    if (foundMethods.isEmpty()) {
                        throw new i40.d("Subscriber " + subscriberClass
                                + " and its super classes have no public methods with the @Subscribe annotation");
                    }
                    methodCache.put(subscriberClass, subscriberMethods);
                }
                synchronized (bus) {
                    for (i40.l_2 subscriberMethod : (List<i40.l_2>) subscriberMethods) {
                        bus.h(handle, subscriberMethod);
                    }
                }
            }
        });
    }

    @Override
    public final void onSessionClear() {
        FragmentNavAction navActionWrapper = ((AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface()).getNotificationStore().createNavAction();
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
                eventBus.d(event);
            }
        });
    }
}

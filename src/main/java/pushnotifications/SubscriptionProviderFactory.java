package pushnotifications;

import fc.a_2;

/**
 * Stateless, so INSTANCE can be shared. Each get() returns a new store.
 */
public final class SubscriptionProviderFactory implements a_2 {
    @Override
    public final Object get() {
        return new PushNotificationSubscriptionStore();
    }

    public static final class InstanceHolder {
        public static final SubscriptionProviderFactory INSTANCE = new SubscriptionProviderFactory();
    }
}

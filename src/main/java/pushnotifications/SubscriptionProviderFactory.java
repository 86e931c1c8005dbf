/*
 * A stateless provider that returns a new PushNotificationSubscriptionStore on each get call.
 * InstanceHolder keeps one shared instance of the factory.
 */
package pushnotifications;

import javax.inject.Provider;

public final class SubscriptionProviderFactory implements Provider {
    @Override
    public final Object get() {
        return new PushNotificationSubscriptionStore();
    }

    public static final class InstanceHolder {
        public static final SubscriptionProviderFactory INSTANCE = new SubscriptionProviderFactory();
    }
}

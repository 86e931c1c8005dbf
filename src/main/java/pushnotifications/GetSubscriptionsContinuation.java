/*
 * Holds the resume state of the subscription provider's get-subscriptions suspend call, made up of
 * the resumed value, a state word and the provider. On resumption it calls getSubscriptions again,
 * passing itself as the only argument.
 */
package pushnotifications;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.firebasemessaging.providers.NotificationSubscriptionProvider", f = "NotificationSubscriptionProvider.kt", l = 18, m = "getSubscriptions")
public final class GetSubscriptionsContinuation extends ContinuationImpl {
    public NotificationSubscriptionProvider cachedProvider;

    public int continuationState;

    public final NotificationSubscriptionProvider provider;

    public Object continuationResult;

    public GetSubscriptionsContinuation(NotificationSubscriptionProvider provider, Continuation<? super GetSubscriptionsContinuation> continuation) {
        super((Continuation) continuation);

        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.continuationResult = result;
        // Only the top bit is ORed in and the lower state bits are kept, which marks the object as
        // being resumed.
        this.continuationState |= 0x80000000;

        // This object is the only argument, so it alone carries whatever getSubscriptions needs to
        // continue.
        return this.provider.getSubscriptions(this);
    }
}

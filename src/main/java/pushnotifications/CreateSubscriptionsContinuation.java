/*
 * Holds the resume state of the subscription provider's create-subscriptions suspend call, made up
 * of the resumed value, a state word and the provider. On resumption it calls createSubscriptions
 * again with this object as the continuation.
 */
package pushnotifications;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.firebasemessaging.providers.NotificationSubscriptionProvider", f = "NotificationSubscriptionProvider.kt", l = 36, m = "createSubscriptions")
public final class CreateSubscriptionsContinuation extends ContinuationImpl {
    public NotificationSubscriptionProvider cachedProvider;

    public int continuationState;

    public final NotificationSubscriptionProvider provider;

    public Object continuationResult;

    public CreateSubscriptionsContinuation(NotificationSubscriptionProvider provider, Continuation<? super CreateSubscriptionsContinuation> continuation) {
        super((Continuation) continuation);

        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.continuationResult = result;
        // Sets the top bit and keeps the lower bits, which marks this continuation as one being
        // resumed.
        this.continuationState |= 0x80000000;

        // All three ordinary arguments are null, so createSubscriptions has to carry on from the
        // state held in this object.
        return this.provider.createSubscriptions(null, null, null, this);
    }
}

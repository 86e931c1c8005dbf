/*
 * Holds the resume state of the subscription provider's update-subscription suspend call, made up
 * of the resumed value, a state word and the provider. On resumption it calls updateSubscription
 * again with this object as the continuation.
 */
package pushnotifications;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.firebasemessaging.providers.NotificationSubscriptionProvider", f = "NotificationSubscriptionProvider.kt", l = 45, m = "updateSubscription")
public final class UpdateSubscriptionContinuation extends ContinuationImpl {
    public NotificationSubscriptionProvider cachedProvider;

    public int continuationState;

    public final NotificationSubscriptionProvider provider;

    public Object continuationResult;

    public UpdateSubscriptionContinuation(NotificationSubscriptionProvider provider, Continuation<? super UpdateSubscriptionContinuation> continuation) {
        super((Continuation) continuation);

        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.continuationResult = result;
        // Sets only the top bit while keeping the lower bits, which marks the continuation as
        // being resumed.
        this.continuationState |= 0x80000000;

        // Both ordinary arguments are null, so updateSubscription has to continue from what this
        // object stores.
        return this.provider.updateSubscription(null, null, this);
    }
}

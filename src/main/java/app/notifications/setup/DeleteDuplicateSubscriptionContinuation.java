/*
 * Continuation that lets the suspending deleteDuplicateSubscription of NotificationSetupViewModel
 * pause and resume. It keeps the view model, a subscription and saved state between suspensions,
 * and calls back into that function when resumed.
 */
package app.notifications.setup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO;

/**
 * Kotlin debug metadata naming the source class, file, line and method, used in coroutine stack
 * traces and by debuggers.
 */
@DebugMetadata(
        c = "nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.logic.SetupNotificationViewModel",
        f = "SetupNotificationViewModel.kt",
        l = {250},
        m = "deleteDuplicateSubscription"
)
public final class DeleteDuplicateSubscriptionContinuation extends ContinuationImpl {
    public final NotificationSetupViewModel viewModel;
    public PushNotificationSubscriptionFromServerDTO.Subscription subscription;
    public Object state;
    public Object result;
    public int label;

    public DeleteDuplicateSubscriptionContinuation(NotificationSetupViewModel viewModel, Continuation<? super DeleteDuplicateSubscriptionContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so the re-entered function can tell it
        // from a fresh call. Null is passed in place of the subscription, and this object carries
        // the saved fields.
        this.label |= Integer.MIN_VALUE;
        return NotificationSetupViewModel.deleteDuplicateSubscription(this.viewModel, null, this);
    }
}

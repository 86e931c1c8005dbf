/*
 * Holds the view model, saved state, last result and step label for the suspending
 * updateSubscriptionAmount, and resumes it from invokeSuspend.
 */
package app.notifications.setup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.logic.SetupNotificationViewModel",
        f = "SetupNotificationViewModel.kt",
        l = {235},
        m = "updateSubscription"
)
public final class UpdateSubscriptionContinuation extends ContinuationImpl {
    public final NotificationSetupViewModel viewModel;
    public Object state;
    public Object result;
    public int label;

    public UpdateSubscriptionContinuation(NotificationSetupViewModel viewModel, Continuation<? super UpdateSubscriptionContinuation> continuation) {
        super((Continuation<Object>) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption so the re-entered function can tell it from a first
        // call. Null is passed in place of its argument, and this object carries what it saved.
        this.label |= Integer.MIN_VALUE;
        return NotificationSetupViewModel.updateSubscriptionAmount(this.viewModel, null, this);
    }
}

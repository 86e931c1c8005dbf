/*
 * Dispatches a deferred action on the captured object o, casting it to the type the branch chosen
 * by n expects. The branches cover Room interceptor callbacks, a constraint worker step, search
 * and form focus with the soft keyboard, a messaging step, a guarded close handler and a
 * form-shown notice. Any n outside 0–8 treats o as an Animator.AnimatorListener and calls
 * onAnimationEnd with a newly made ObjectAnimator, not a running one.
 */
package androidx.room

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.inputmethod.InputMethodManager
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.material.search.SearchView
import com.google.firebase.messaging.c_2
import events.RunnableGuard
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormFragment
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentAmountBottomSheetFragment

// Runs one of several deferred actions on the captured object, chosen by [n].
class b_2(
    @JvmField val o: Any,
    @JvmField val n: Int
) : Runnable {
    override fun run() {
        // A mismatch between n and o's runtime type throws ClassCastException at the cast.
        when (n) {
            0 ->
                QueryInterceptorDatabase.v(o as QueryInterceptorDatabase)

            1 ->
                QueryInterceptorStatement.f(o as QueryInterceptorStatement)

            2 ->
                ConstraintTrackingWorker.b(o as ConstraintTrackingWorker)

            3 ->
                (o as SearchView).requestFocusAndShowKeyboardIfNeeded()

            4 -> {
                val upload = o as c_2.a_2
                // The value from getAction is not used, but the call still runs before b.d(null).
                upload.a.getAction()
                upload.b.d(null)
            }

            5 -> {
                val guard = o as RunnableGuard
                try {
                    // An exception from onClose goes to the guard's handleError instead of
                    // escaping run.
                    guard.handler.onClose()
                } catch (exception: Exception) {
                    guard.handleError(exception)
                }
            }

            6 -> {
                val contactDetailsFragment = o as ContactDetailsFragment
                contactDetailsFragment.binding.mobileInput.requestFocus()
                contactDetailsFragment.binding.mobileInput.showKeyboard()
            }

            7 ->
                (o as CustomWwwFormFragment).viewModel.onFormShown()

            8 -> {
                val fragment = o as CreditCardPaymentAmountBottomSheetFragment
                // The keyboard is toggled only when cellForm actually takes focus; the service is
                // fetched by its "input_method" name from the hosting activity.
                if (fragment.binding.cellForm.requestFocus()) {
                    val activity = fragment.requireActivity()
                    (activity.getSystemService("input_method") as InputMethodManager).toggleSoftInput(1, 0)
                }
            }

            else -> {
                (o as Animator.AnimatorListener).onAnimationEnd(ObjectAnimator())
            }
        }
    }
}

/*
 * Dispatches a deferred action on the captured object o, cast to the type the branch chosen by n
 * expects. The branches include Room callbacks, marking a stream's length as known, a time-bar
 * update, a bottom-bar view step, a conditional messaging step, and placing focus or the cursor in
 * a form field.
 */
package androidx.room

import android.view.View
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.firebase.messaging.FirebaseMessaging
import media.StreamPeriod
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.ui.SGAmountStepperBase

// Runs one of several deferred actions on the captured object, chosen by [n].
class e_2(
    @JvmField val o: Any,
    @JvmField val n: Int
) : Runnable {
    override fun run() {
        // Any n outside 0–6 treats o as an SGAmountStepperBase, and a wrong type throws
        // ClassCastException.
        when (n) {
            0 ->
                QueryInterceptorDatabase.h(o as QueryInterceptorDatabase)

            1 ->
                RoomTrackingLiveData.b(o as RoomTrackingLiveData<*>)

            2 -> {
                val it = o as StreamPeriod
                it.lengthKnown = true
            }

            3 -> {
                val it = o as DefaultTimeBar
                it.f(false)
            }

            4 ->
                BottomAppBar.a(o as View)

            5 -> {
                val it = o as FirebaseMessaging
                // e() runs only when g_3.b() reports true.
                if (!it.g_3.b()) return
                it.e()
            }

            6 -> {
                val contactDetailsFragment = o as ContactDetailsFragment
                contactDetailsFragment.binding.phoneInput.requestFocus()
                contactDetailsFragment.binding.phoneInput.showKeyboard()
            }

            else -> {
                val it = o as SGAmountStepperBase
                // Puts the cursor after the last character; for text "12.50" the selection index
                // is 5.
                it.proxyAmount.setSelection(it.proxyAmount.text.toString().length)
                it.proxyAmount.setCursorVisible(true)
            }
        }
    }
}

/*
 * Gives an offer row visible pressed feedback before acting on it. The row at itemPosition is
 * marked pressed, then ItemClickRunnable for the same position is posted to the main thread after
 * the platform's medium animation time in milliseconds. If no view holder is laid out at that
 * position, nothing is marked pressed but the runnable is still posted.
 */
package app.applynow.binding

import android.os.Handler
import android.os.Looper
import app.applynow.databinding.ApplyNowOffersBinding
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity

class ApplyNowItemPressRunnable(private val binding: ApplyNowOffersBinding, private val itemPosition: Int, private val activity: ApplyNowOffersActivity) : Runnable {
    override fun run() {
        val holder = binding.offersList.findViewHolderForAdapterPosition(itemPosition)
        holder?.run {
            this.itemView.run {
                isPressed = true
            }
        }
        Handler(Looper.getMainLooper()).postDelayed(
            ItemClickRunnable(binding, itemPosition),
            activity.application.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        )
    }
}

/*
 * Simulates a tap on the offers list row at position. It does nothing if the row currently has no
 * view holder, for example because it is scrolled off screen.
 */
package app.applynow.binding

import app.applynow.databinding.ApplyNowOffersBinding

internal class ItemClickRunnable(val binding: ApplyNowOffersBinding, val position: Int) : Runnable {
    override fun run() {
        // Clear the pressed state before clicking
        binding.offersList.findViewHolderForAdapterPosition(position)?.itemView?.apply {
            isPressed = false
        }

        // Perform the click
        binding.offersList.findViewHolderForAdapterPosition(position)?.itemView?.performClick()
    }
}

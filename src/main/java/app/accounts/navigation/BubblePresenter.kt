/*
 * Keeps at most one bubble per BubbleOrigin and, after each add or remove, tells the listener to
 * show a single bubble or to hide. A bubble added later for the same origin replaces the earlier
 * one.
 */
package app.accounts.navigation

import accounts.summary.bubble.AccountSummaryBubble
import contracts.AccountSummaryBubblePresenter
import nz.co.belretro.droidbanking.features.accounts.summary.logic.domain.BubbleOrigin
import presenter.BasePresenter

internal class BubblePresenter : BasePresenter<BubblePresenter.BubbleListener>(BubblePresenter.BubbleListener::class.java), AccountSummaryBubblePresenter {

    private val bubbles = HashMap<BubbleOrigin, AccountSummaryBubble>()

    interface BubbleListener {
        fun showBubble(bubble: AccountSummaryBubble)
        fun hideBubble()
    }

    override fun attach(delegate: BubbleListener) {
        attachView(delegate)
    }

    override fun addBubble(bubble: AccountSummaryBubble) {
        bubbles[bubble.origin] = bubble
        updateBubble()
    }

    override fun removeBubble(bubbleOrigin: BubbleOrigin) {
        bubbles.remove(bubbleOrigin)

        updateBubble()
    }

    private fun updateBubble() {
        // AccountDetails wins over Sales. With both stored, the Sales bubble appears only once
        // AccountDetails is removed. Bubbles from any other origin are stored but never shown.
        val bubble = bubbles[BubbleOrigin.AccountDetails] ?: bubbles[BubbleOrigin.Sales] ?: null
        if (bubble != null) view.showBubble(bubble) else view.hideBubble()
    }
}

package contracts

import accounts.summary.bubble.AccountSummaryBubble
import app.accounts.navigation.BubblePresenter
import nz.co.belretro.droidbanking.features.accounts.summary.logic.domain.BubbleOrigin

/**
 * The message bubble of a personal account summary (app.accounts.navigation.BubblePresenter): the
 * summary attaches as its listener; the account details add and remove their bubbles.
 */
internal interface AccountSummaryBubblePresenter {
    fun attach(delegate: BubblePresenter.BubbleListener)
    fun addBubble(bubble: AccountSummaryBubble)
    fun removeBubble(bubbleOrigin: BubbleOrigin)
}

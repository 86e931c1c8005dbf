/*
 * Holds what one account summary message bubble shows: its message type, optional title, styled
 * description and legal text, an optional button label with its click handler, and where the
 * bubble came from.
 */
package accounts.summary.bubble

import android.text.SpannableString
import android.text.Spanned
import accountsummary.DialogActions
import nz.co.belretro.droidbanking.features.accounts.summary.logic.domain.BubbleOrigin
import nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryMessageModel

/**
 * As a data class it gets value equality and copy(); only dismissible has a default, false, so
 * every other field must be passed explicitly.
 */
data class AccountSummaryBubble(
    val type: AccountSummaryMessageModel.MessageType,
    val title: String?,
    val description: Spanned,
    val legal: SpannableString?,
    val actionButton: String?,
    val dismissible: Boolean = false,
    val messageButtonClickListener: DialogActions?,
    val origin: BubbleOrigin
)

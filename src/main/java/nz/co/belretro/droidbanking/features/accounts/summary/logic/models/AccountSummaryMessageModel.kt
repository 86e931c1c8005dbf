/*
 * Holds the banner's state in data-binding observables, so setting one of these fields updates the
 * bound view with no notify call. messageType and actions are plain properties, so a change to
 * them shows only after the row is bound again.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.logic.models

import accountsummary.DialogActions
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * State of the message banner on an account summary (AccountSummaryMessageView binds it). The close
 * button calls actions.onCancel and the action button actions.onConfirm.
 */
class AccountSummaryMessageModel {

    /**
     * Info is the only message type.
     */
    enum class MessageType { Info }

    var messageType: MessageType = MessageType.Info

    @JvmField val visible = ObservableBoolean()
    /**
     * The text fields start as empty strings, never null.
     */
    @JvmField val title = ObservableField<CharSequence>("")
    @JvmField val titleVisible = ObservableBoolean()
    @JvmField val subtitle = ObservableField<CharSequence>("")
    @JvmField val message = ObservableField<CharSequence>("")
    /**
     * The Int observables start at 0 until a value is set.
     */
    @JvmField val messageColour = ObservableInt()
    @JvmField val imageVisible = ObservableBoolean()
    @JvmField val bannerResId = ObservableInt()
    @JvmField val actionVisible = ObservableBoolean()
    @JvmField val actionText = ObservableField<CharSequence>("")
    @JvmField val actionMarginBottom = ObservableInt()
    @JvmField val secondaryVisible = ObservableBoolean()
    @JvmField val dismissVisible = ObservableBoolean()
    @JvmField val closeVisible = ObservableBoolean()
    @JvmField val bottomPadding = ObservableInt()

    @JvmField var actions: DialogActions? = null
}

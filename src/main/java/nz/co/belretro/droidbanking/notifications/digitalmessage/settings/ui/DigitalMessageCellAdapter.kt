/*
 * Builds the view holders for the notification settings list, using the layout resource id as the
 * view type to pick which cell class to create. Each case builds a new cell from the adapter's
 * context and wraps it in that cell's holder. Only the subscription item holder receives the click
 * listener; every other holder gets null. All of them pass false for dark mode.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui

import android.content.Context
import android.view.ViewGroup
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.notifications.digitalmessage.ui.DigitalMessageFeedErrorCell
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView

class DigitalMessageCellAdapter(private val context: Context,
                                private val clickListener: OnCellClickListener?) : SGRecyclerView.CellAdapter(context, clickListener, null, null, true) {

    /**
     * Any view type missing from this list goes to the base adapter, so a new cell layout needs
     * its own case here to get its own holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        val context = this.context
        return when (viewType) {
            R.layout.digital_message_feed_allow_notifications -> {
                DigitalMessageFeedAllowNotificationsCell.AllowNotificationsCellHolder(
                        DigitalMessageFeedAllowNotificationsCell(context), null, false)
            }

            // Unlike the other cells, the error cell is built with an explicit null attribute set
            // and zero style, and its holder type is named ErrorCellAdapter.
            R.layout.digital_message_feed_error_cell -> DigitalMessageFeedErrorCell.ErrorCellAdapter(DigitalMessageFeedErrorCell(context, null, 0), null, false)
            R.layout.digital_message_subscription_item -> {
                // Subscription rows are the only cells given the adapter's click listener.
                DigitalMessageSubscriptionItem.SubscriptionItemHolder(
                        DigitalMessageSubscriptionItem(context), clickListener, false)
            }

            R.layout.digital_message_feed_settings_header_cell -> {
                DigitalMessageFeedSettingsHeaderCell.SettingsHeaderCellHolder(
                        DigitalMessageFeedSettingsHeaderCell(context), null, false)
            }

            R.layout.digital_message_your_notifications_mandatory_header_cell -> {
                DigitalMessageYourNotificationsMandatoryHeaderCell.MandatoryHeaderCellHolder(
                        DigitalMessageYourNotificationsMandatoryHeaderCell(context), null, false)
            }

            else -> {
                // Hands layout ids not matched above to the base style-guide adapter's own cell
                // creation.
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }
}

/*
 * Rebuilds the secure message list's UI state each time it is invoked with the current messages.
 * It empties uiState.items, then either shows a mode-specific empty message for the Inbox or Sent
 * list, or turns each message into a cell showing subject, an age or date label, reference number
 * and an unread marker. All cells are added to the state together after the loop.
 */
package app.injection.alrolia

import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.alrolia.list.logic.AlroLiaListMode
import nz.co.belretro.droidbanking.contact.alrolia.list.logic.AlroLiaListViewModel
import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import org.joda.time.DateTimeConstants

class AlroLiaListUpdater(
    private val viewModel: AlroLiaListViewModel
): (List<SecureMessage>) -> Unit {

    override fun invoke(messages: List<SecureMessage>) {
        val uiState = viewModel.uiState

        // Clearing first makes each call replace the list instead of appending to it.
        uiState.items.clear()

        if (messages.isEmpty()) {
            val subtitle = when (viewModel.listMode) {
                AlroLiaListMode.Inbox -> viewModel.app.getString(R.string.AlroLia_NoInboxItems)
                AlroLiaListMode.Sent -> viewModel.app.getString(R.string.AlroLia_NoSentItems)
            }
            uiState.subtitle.set(subtitle)
            uiState.hasItems.set(true)
        } else {
            val items = mutableListOf<SGCellFlexiModel>()
            // Read once so every label is measured from the same instant.
            val now = viewModel.timestampProvider.now
            for (message in messages) {
                val item = SGCellFlexiModel()
                item.itemId = message.messageId.toLong()

                item.subtitleText.set(message.subject)

                // Recent messages show their age; older ones a date, with the year only when it differs from now.
                val elapsed = now.millis - message.createdDate.millis
                // Integer division truncates: an elapsed time of 125,000 ms gives 2m ago and
                // 7,200,000 ms gives 2h ago. A createdDate later than now makes elapsed negative,
                // which shows now.
                val labelText = when {
                    elapsed < DateTimeConstants.MILLIS_PER_MINUTE -> "now"
                    elapsed < DateTimeConstants.MILLIS_PER_HOUR -> "${elapsed / DateTimeConstants.MILLIS_PER_MINUTE}m ago"
                    elapsed < DateTimeConstants.MILLIS_PER_DAY -> "${elapsed / DateTimeConstants.MILLIS_PER_HOUR}h ago"
                    now.year() == message.createdDate.year() -> SecureMessage.dayMonthFormatter.print(message.createdDate)
                    else -> SecureMessage.dateFormatter.print(message.createdDate)
                }
                item.labelText.set(labelText)

                item.detailText.set(message.referenceNumber)

                item.imageHeight.set(nz.co.belretro.droidbanking.R.dimen.SG_Space1_5)
                item.imageWidth.set(nz.co.belretro.droidbanking.R.dimen.SG_Space1_5)
                item.dividerType = SGCellDividerType.FullWidth

                // Each cell starts fresh, so read messages simply get no dot.
                if (!message.hasBeenRead) {
                    item.style.count.set(nz.co.belretro.droidbanking.R.drawable.sg_info_blue_dot)
                }

                items.add(item)
            }

            uiState.items.addAll(items)
            // Clearing the subtitle removes any empty-list message left from an earlier call.
            uiState.subtitle.set(null)
            uiState.hasItems.set(false)
        }
    }
}

package cardfeed

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.text2.IconColor
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import com.torradex.actioncards.feed.data.model.CardActions
import com.torradex.actioncards.renderer.theme.ThemeManager
import nz.co.belretro.droidbanking.R
import sdk.core.ActionCardsContainer
import sdk.core.VotingOption

/**
 * Items of a card's overflow menu: (label, icon, action). The first item is an empty placeholder
 * the spinner shows while closed, so OverflowMenuSelectionListener ignores position 0. Dismiss and
 * snooze follow the card's overflow flags; the voting items also need the container's voting
 * options to allow them.
 */
class CardSpinnerAdapter(
    context: Context,
    private val theme: ThemeManager,
    container: ActionCardsContainer,
    actions: CardActions?,
) : ArrayAdapter<Triple<String, Int, CardMenuAction?>>(context, 0) {

    init {
        val voting = container.getConfiguration().votingOptions
        add(Triple("", 0, null))
        if (actions?.dismiss?.overflow == true) {
            add(Triple(context.getString(R.string.aac_card_dismiss), R.drawable.aac_ic_trash, CardMenuAction.DISMISS))
        }
        if (actions?.snooze?.overflow == true) {
            add(Triple(context.getString(R.string.aac_card_snooze), R.drawable.aac_ic_clock, CardMenuAction.SNOOZE))
        }
        if (actions?.voteUp?.overflow == true && voting.contains(VotingOption.Useful)) {
            add(Triple(context.getString(R.string.aac_card_vote_useful), 0, CardMenuAction.VOTING_USEFUL))
        }
        if (actions?.voteDown?.overflow == true && voting.contains(VotingOption.NotUseful)) {
            add(Triple(context.getString(R.string.aac_card_vote_not_useful), 0, CardMenuAction.VOTING_NOT_USEFUL))
        }
    }

    /**
     * The closed spinner shows nothing: the overflow button is what the user sees.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        View(context).apply { layoutParams = ViewGroup.LayoutParams(0, 0) }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)!!
        // The placeholder takes no room in the open menu.
        if (item.third == null) return View(context).apply { layoutParams = ViewGroup.LayoutParams(0, 0) }
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        if (item.second != 0) {
            row.addView(ImageView(context).apply {
                setImageResource(item.second)
                setColorFilter(theme.getIconColor(IconColor.sheetItem), PorterDuff.Mode.SRC_IN)
                setPadding(0, 0, padding, 0)
            })
        }
        row.addView(TextView(context).apply {
            text = item.first
            theme.applyStyledText(this, ThemeColorRole.sheetItem, ThemeTextRole.sheetItem, false)
        })
        return row
    }
}

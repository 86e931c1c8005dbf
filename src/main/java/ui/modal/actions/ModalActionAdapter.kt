/*
 * Shows bottom-sheet items from several groups as one flat list. The groups are flattened once,
 * and each position maps to a ModalAction row, a ModalSeparator or a plain decoration view. For an
 * action row, the icon and text views are looked up by id, themed and filled in, and a tap on the
 * row calls the item's callback.
 */
package ui.modal.actions

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.viewbinding.BottomSheetDecorationBinding
import com.torradex.actioncards.renderer.theme.ThemeManager
import nz.co.belretro.droidbanking.R
import app.text2.IconColor
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole

class ModalActionAdapter(
    context: Context,
    list: ArrayList<ModalActionGroup>,
    private val theme: ThemeManager
) : ArrayAdapter<ModalActionGroup>(context, R.layout.aac_bottom_sheet_action_item, list) {

    /**
     * Flattened once at construction, so later changes to the passed list are not reflected in
     * getCount or getView.
     */
    private val groups = ModalActionGroups(list)

    /**
     * The count comes from the flattened items, not from the adapter's own list of groups; for
     * example, two groups of three items give six rows.
     */
    override fun getCount() = groups.flattenedActions.size

    companion object {
        const val ITEM_VIEW_TYPE = 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (val item = groups.flattenedActions[position]) {
            is ModalAction -> {
                // A new view is inflated on every call; convertView is never reused.
                val view = LayoutInflater.from(context).inflate(R.layout.aac_bottom_sheet_action_item, null, false)
                // Binds the item's views, remembering which id to report if one is missing
                var missingViewId = R.id.aac_modalActionItemIcon
                val icon = ViewBindings.findChildViewById<ImageView>(view, missingViewId)
                if (icon != null) {
                    missingViewId = R.id.aac_modalActionItemText
                    val textView = ViewBindings.findChildViewById<TextView>(view, missingViewId)
                    if (textView != null) {
                        val rootLayout = view as LinearLayout

                        theme.applyStyledText(textView, ThemeColorRole.sheetItem, ThemeTextRole.sheetItem, true)

                        icon.setColorFilter(theme.getIconColor(IconColor.sheetItem), PorterDuff.Mode.SRC_IN)

                        textView.text = item.text

                        icon.setImageResource(item.iconDrawable)

                        rootLayout.setOnClickListener {
                            item.action()
                        }

                        return rootLayout
                    }
                }
                // Reached when either view is missing; missingViewId holds the id of the lookup
                // that failed.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
            }
            is ModalSeparator -> {
                val binding = BottomSheetDecorationBinding.inflate(LayoutInflater.from(context))
                // A null colour leaves the decoration's background as the layout defines it.
                item.sheetItemDividerColor?.let { color ->
                    binding.decoratorView.setBackgroundColor(color)
                }
                binding.rootView
            }
            else -> {
                // Any other ModalItem subtype is drawn as a plain decoration with no colour
                // change.
                BottomSheetDecorationBinding.inflate(LayoutInflater.from(context)).rootView
            }
        }
    }
}

/*
 * Renders a list either as one comma-joined text line or as one inflated row per item, inside a
 * lazily inflated container. renderList clears the container and rebuilds it from props, and it
 * runs from both render and onAttributesUpdate. Each row is tagged with its index so that
 * applyTheme can find its icon and text views again. applyTheme remembers the last theme, and
 * renderList reapplies that theme after every rebuild, because fresh rows start unstyled.
 * applyTheme must only run once the rows for the current props exist.
 */
package com.torradex.actioncards.renderer.components

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import nz.co.belretro.droidbanking.R
import app.text2.IconColor
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.ListAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager

/**
 * Creates the render output for a List
 */
@Keep
class List(attributes: ComponentAttributes) : Component(attributes) {
    var props = ListAttributes(attributes)
    /**
     * Inflated on first access to containerView and reused afterwards; only its children are
     * rebuilt.
     */
    var container: View? = null
    /**
     * Inflated separately in onCreate from the same layout; only invalidate touches it.
     */
    private var layout: LinearLayout? = null
    /**
     * Null until the first applyTheme, so a rebuild before theming leaves rows unstyled.
     */
    private var activeTheme: ThemeManager? = null

    companion object {
        const val BULLET_LIST_TYPE = "bullet"
        const val NUMBER_LIST_TYPE = "number"
        const val COMMA_LIST_TYPE = "comma"
    }

    private fun renderList() {
        // The cast requires the root of the aac_list layout to be a ViewGroup.
        val host = containerView as ViewGroup
        // Clearing first stops a re-render from appending a second copy of every row.
        host.removeAllViews()

        if (props.listType == COMMA_LIST_TYPE) {
            val commaList = View.inflate(context, R.layout.aac_comma_list, null)
            // Items "A", "B" and "C" yield "A, B, C"; an empty list yields an empty line.
            commaList.findViewById<TextView>(R.id.aac_commaListText)!!.text = props.listItems.map { it.text }.joinToString(", ")
            host.addView(commaList)
        } else {
            props.listItems.forEachIndexed { index, item ->
                val listItem = View.inflate(context, R.layout.aac_list_item, null)
                // Index 2 gets the tag "aac_listItem_2". applyTheme looks rows up by this same
                // tag, so both sides must use getTag.
                listItem.tag = getTag(index)
                val listItemText = listItem.findViewById<TextView>(R.id.aac_listItemText)!!
                val listItemIcon = listItem.findViewById<TextView>(R.id.aac_listItemIcon)!!
                val listItemLayoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                listItem.layoutParams = listItemLayoutParams
                listItemText.text = item.text
                listItemIcon.text = getListIconContent(index, props.listType)
                host.addView(listItem)
            }
        }
        // Restyles the freshly inflated rows with the remembered theme, if there is one.
        activeTheme?.apply(::applyTheme)
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        activeTheme = theme

        if (props.listType == COMMA_LIST_TYPE) {
            // container!! throws unless containerView has been read before, and the comma text
            // view exists only after renderList has built it.
            val body = container!!.findViewById<TextView>(R.id.aac_commaListText)!!
            theme.applyStyledText(body, ThemeColorRole.body, ThemeTextRole.body, true)
        } else {
            props.listItems.forEachIndexed { index, _ ->
                val listItemLayout = container!!.findViewWithTag<View>(getTag(index))
                val listItemIcon = listItemLayout.findViewById<TextView>(R.id.aac_listItemIcon)!!
                val listItemText = listItemLayout.findViewById<TextView>(R.id.aac_listItemText)!!

                theme.applyTypography(listItemIcon, ThemeColorRole.bullet, true)
                // Set after applyTypography, so the bullet icon colour is the colour left on the
                // icon.
                listItemIcon.setTextColor(theme.getIconColor(IconColor.bullet))

                theme.applyStyledText(listItemText, ThemeColorRole.body, ThemeTextRole.body, true)
            }
        }
    }

    private fun getListIconContent(index: Int, listType: String?): String {
        // For index 0, "number" gives "1" and "bullet" gives a bullet character. Any other type,
        // or null, leaves the icon empty.
        return if (listType == NUMBER_LIST_TYPE) {
            // Numbering starts at 1
            (index + 1).toString()
        } else if (listType == BULLET_LIST_TYPE) {
            "\u2022"
        } else {
            ""
        }
    }

    private fun getTag(index: Int) = "aac_listItem_$index"

    override val containerView: View?
        get() {
            // Inflated once; later reads return the same view, which keeps row tags and lookups
            // stable.
            if (container == null) {
                container = View.inflate(context, R.layout.aac_list, null)
            }
            return container
        }

    override fun invalidate() {
        super.invalidate()
        layout?.invalidate()
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = ListAttributes(newAttributes)
        renderList()
    }

    override fun onCreate() {
        super.onCreate()
        layout = View.inflate(context, R.layout.aac_list, null) as LinearLayout
    }

    override fun render(): View? {
        // Rebuilds the rows before returning the container, so render always reflects the current
        // props.
        renderList()
        return containerView
    }
}

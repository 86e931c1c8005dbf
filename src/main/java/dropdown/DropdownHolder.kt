/*
 * Inflates one of two dropdown row layouts, stacked or not, and wraps its child views in the
 * matching view-binding class. The constructor picks the layout from the stacked flag and checks
 * that every required child exists. It then fills exactly one of stackedBinding or
 * nonStackedBinding, leaving the other null. The accessor properties dispatch on isStacked, so
 * callers get the same views whichever layout was chosen. The Factory companion gives a
 * parentless, non-stacked holder.
 */
package dropdown

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.viewbinding.SpinnerItemBinding
import app.viewbinding.SpinnerRowBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.R.id as ViewIds

class DropdownHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
    stacked: Boolean
) {
    @JvmField
    val isStacked: Boolean = stacked

    @JvmField
    var stackedBinding: SpinnerRowBinding? = null

    @JvmField
    var nonStackedBinding: SpinnerItemBinding? = null

    init {
        if (stacked) {
            // The layout is inflated unattached and added by hand; with attachToParent true, a
            // null parent fails at the !! with NullPointerException.
            val root = layoutInflater.inflate(R.layout.aac_dropdown_stacked, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            // The layout's root must be a LinearLayout, otherwise this cast throws
            // ClassCastException.
            val rootRow = root as LinearLayout
            // The container is looked up only to confirm it exists; its result is not kept.
            ViewBindings.findChildViewById<LinearLayout>(root, ViewIds.aac_dropdownContainer)
                ?: missingView(root, ViewIds.aac_dropdownContainer)
            val openIcon = ViewBindings.findChildViewById<ImageView>(root, ViewIds.aac_dropdownOpenIcon)
                ?: missingView(root, ViewIds.aac_dropdownOpenIcon)
            val spinner = ViewBindings.findChildViewById<Spinner>(root, ViewIds.aac_dropdownSpinner)
                ?: missingView(root, ViewIds.aac_dropdownSpinner)
            val errorMessage = ViewBindings.findChildViewById<TextView>(root, ViewIds.aac_dropdownSpinnerErrorMessage)
                ?: missingView(root, ViewIds.aac_dropdownSpinnerErrorMessage)
            val thumbnail = ViewBindings.findChildViewById<ImageView>(root, ViewIds.aac_dropdownThumbnail)
                ?: missingView(root, ViewIds.aac_dropdownThumbnail)
            // The argument order maps openIcon to leadingIcon, errorMessage to labelText and
            // thumbnail to trailingIcon, which the accessors below read back.
            stackedBinding = SpinnerRowBinding(rootRow, openIcon, spinner, errorMessage, thumbnail)
        } else {
            // Same steps as the stacked branch, differing only in the layout and the binding
            // class.
            val root = layoutInflater.inflate(R.layout.aac_dropdown, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            val rootRow = root as LinearLayout
            ViewBindings.findChildViewById<LinearLayout>(root, ViewIds.aac_dropdownContainer)
                ?: missingView(root, ViewIds.aac_dropdownContainer)
            val openIcon = ViewBindings.findChildViewById<ImageView>(root, ViewIds.aac_dropdownOpenIcon)
                ?: missingView(root, ViewIds.aac_dropdownOpenIcon)
            val spinner = ViewBindings.findChildViewById<Spinner>(root, ViewIds.aac_dropdownSpinner)
                ?: missingView(root, ViewIds.aac_dropdownSpinner)
            val errorMessage = ViewBindings.findChildViewById<TextView>(root, ViewIds.aac_dropdownSpinnerErrorMessage)
                ?: missingView(root, ViewIds.aac_dropdownSpinnerErrorMessage)
            val thumbnail = ViewBindings.findChildViewById<ImageView>(root, ViewIds.aac_dropdownThumbnail)
                ?: missingView(root, ViewIds.aac_dropdownThumbnail)
            nonStackedBinding = SpinnerItemBinding(rootRow, openIcon, spinner, errorMessage, thumbnail)
        }
    }

    /**
     * Returns Nothing, so each ?: call site ends construction with a NullPointerException naming
     * the resource in the full package:type/entry form that getResourceName gives.
     */
    private fun missingView(view: View, id: Int): Nothing {
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }

    /**
     * Each accessor reads the binding that matches isStacked; if that public binding field has
     * since been set to null, the !! throws NullPointerException.
     */
    val openIcon: ImageView get() {
        return if (isStacked) {
            stackedBinding!!.leadingIcon
        } else {
            nonStackedBinding!!.leadingIcon
        }
    }

    val spinner: Spinner get() {
        return if (isStacked) {
            stackedBinding!!.spinner
        } else {
            nonStackedBinding!!.spinner
        }
    }

    /**
     * Returns the error message view, which the binding stores as labelText.
     */
    val spinnerErrorMessage: TextView get() {
        return if (isStacked) {
            stackedBinding!!.labelText
        } else {
            nonStackedBinding!!.labelText
        }
    }

    val thumbnail: ImageView get() {
        return if (isStacked) {
            stackedBinding!!.trailingIcon
        } else {
            nonStackedBinding!!.trailingIcon
        }
    }

    val root: LinearLayout get() {
        return if (isStacked) {
            stackedBinding!!.rootView
        } else {
            nonStackedBinding!!.rootView
        }
    }

    companion object Factory {
        /**
         * Builds a non-stacked holder with no parent, so the row is not attached anywhere and the
         * caller must add root to a view group itself.
         */
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): DropdownHolder {
            return DropdownHolder(layoutInflater, null, false, false)
        }
    }
}

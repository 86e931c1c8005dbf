/*
 * An image view that works as a two-state toggle. Each click flips a checked flag. The flag adds
 * the platform checked state to the drawable state so state-list drawables can react, and it
 * notifies a single listener. The flag is saved into a Bundle that also wraps the view's base
 * state. On restore the flag is read back first, and then the base state is unwrapped and passed
 * up.
 */
package nz.co.belretro.droidbanking.styleguide.image

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.ImageView

class SGCheckableImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ImageView(context, attrs), Checkable {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SGCheckableImageView, isChecked: Boolean)
    }

    private var checked: Boolean = false
    private var checkedChangeListener: OnCheckedChangeListener? = null

    init {
        // Made clickable so that taps reach performClick and toggle the flag with no extra setup.
        isClickable = true
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so the checked state can be merged into the array without
        // overflowing it.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, checkedState)
        }
        return drawableState
    }

    override fun onRestoreInstanceState(savedState: Parcelable) {
        var modifiedState: Parcelable = savedState
        if (modifiedState is Bundle) {
            val bundle = modifiedState as Bundle?

            isChecked = bundle!!.getBoolean(STATE_CHECKED)
            bundle.getParcelable<Parcelable>(BASE_STATE)?.let { modifiedState = it }
        }

        super.onRestoreInstanceState(modifiedState)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable(BASE_STATE, super.onSaveInstanceState())
        bundle.putBoolean(STATE_CHECKED, isChecked)
        return bundle
    }

    override fun performClick(): Boolean {
        // Toggles before calling the superclass, so any click listener run from there already sees
        // the new state.
        toggle()
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        // Setting the value it already has is a no-op: there is no redraw and no callback.
        if (checked != this.checked) {
            this.checked = checked
            refreshDrawableState()
            checkedChangeListener?.onCheckedChanged(this, this.checked)
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun isChecked(): Boolean {
        return checked
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        checkedChangeListener = listener
    }

    companion object {
        private val checkedState = intArrayOf(android.R.attr.state_checked)

        private val STATE_CHECKED = "SGCIV_ICS"
        private val BASE_STATE = "SGCIV_BSS"
    }
}

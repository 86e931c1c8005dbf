/*
 * Binds a PaymentFormState to an image-action layout spread over several root views. Six
 * observables drive the title, the body, both button texts, the secondary button icon and the
 * shared visibility of the divider and secondary button. The primary icon is decided from
 * inputText. Setting the view model, or a change in a registered observable, ORs a bit into
 * mDirtyFlags and requests a rebind; executeBindings clears the bits under the lock and updates
 * only views whose masks match. The init block tags four views with the blur-on-scroll string and
 * then forces a first full bind.
 */
package app.databinding7

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding2.ViewBindingAdapters
import dorrotix.viewmodel.PaymentFormState
import com.google.android.material.button.MaterialButton
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.ui.BNZImageView

class CollapsingToolbarBinding private constructor(bindingComponent: DataBindingComponent?, views: Array<View>, bindings: Array<Any?>) : ImageActionBinding(bindingComponent, views[0], bindings[0] as BNZImageView?, bindings[4] as MaterialButton?, bindings[5] as View?, bindings[6] as MaterialButton?, bindings[2] as SGTextView?, bindings[3] as SGTextView?) {
    /**
     * Declared above the init block, so it already holds -1 when init's invalidateAll overwrites
     * it with 0x80. It is changed only inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Maps 7 slots across all root views with no id lookup; views[0] becomes the binding root.
     */
    constructor(bindingComponent: DataBindingComponent?, views: Array<View>) : this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 7, null, null))

    /**
     * Instructs binding to re-evaluate all of its Observables.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every mask in executeBindings, so this one bit refreshes every view.
            mDirtyFlags = 128L
        }
        requestRebind()
    }

    /**
     * Checks if any variable in the viewmodel has been invalidated since the last
     * [executePendingBindings] call.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    init {
        // The image, primary button, title and body get the blur-on-scroll behaviour string as
        // their tag. The divider, the secondary button and slot 1 have their tags cleared.
        image.tag = image.getResources().getString(R.string.SGCollapsingToolbarLayout_behaviourTag_blurOnScroll)
        primaryButton.tag = primaryButton.getResources().getString(R.string.SGCollapsingToolbarLayout_behaviourTag_blurOnScroll)
        divider.tag = null
        secondaryButton.tag = null
        titleView.tag = titleView.getResources().getString(R.string.SGCollapsingToolbarLayout_behaviourTag_blurOnScroll)
        bodyView.tag = bodyView.getResources().getString(R.string.SGCollapsingToolbarLayout_behaviourTag_blurOnScroll)
        (bindings[1] as View).tag = null
        // Root tags go on every view in views, not only the first.
        setRootTag(views)
        invalidateAll()
    }


    /**
     * Sets the variable value
     *
     * @param variableId id of the variable in the BR class generated
     * by the compiler.
     * @param variable   new value
     * @return true if the variable is present in this Binding, false otherwise.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 4 is the view model's variable id, the same value setViewModel notifies.
        if (4 == variableId) {
            setViewModel(variable as PaymentFormState?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: PaymentFormState?) {
        // The model is stored before 0x40 is raised, so the pass this triggers sees the new model.
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    public override fun executeBindings() {
        // Bits 0x01-0x20 track the observables, 0x40 the view model and 0x80 a full rebind.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var secondaryVisible = false
        var primaryText: CharSequence? = null
        var subtitleText: CharSequence? = null
        var titleText: CharSequence? = null
        var secondaryText: CharSequence? = null
        var primaryIcon = 0
        var secondaryIcon = 0
        // 0xff covers all eight bits. When it is clear, no observable is read or registered and
        // every view keeps its state.
        if ((dirtyFlags and 0xffL) != 0L) {
            // Each group mask is its own observable bit plus 0xc0, so a new view model or a full
            // rebind re-reads all six. Example: a hintText change gives onFieldChange(3), which
            // sets 0x08. Only the 0xc8 group then runs, and only primaryButton's text is set.
            if ((dirtyFlags and 0xc1L) != 0L) {
                val title = viewModel?.primaryText
                updateRegistration(0, title)
                titleText = title?.get()
            }
            if ((dirtyFlags and 0xc2L) != 0L) {
                val secondaryButtonText = viewModel?.errorText
                updateRegistration(1, secondaryButtonText)
                secondaryText = secondaryButtonText?.get()
            }
            if ((dirtyFlags and 0xc4L) != 0L) {
                val secondaryActionVisible = viewModel?.enabled
                updateRegistration(2, secondaryActionVisible)
                secondaryVisible = secondaryActionVisible?.get() ?: false
            }
            if ((dirtyFlags and 0xc8L) != 0L) {
                val primaryButtonText = viewModel?.hintText
                updateRegistration(3, primaryButtonText)
                primaryText = primaryButtonText?.get()
            }
            if ((dirtyFlags and 0xc0L) != 0L) {
                // inputText is read directly and never registered, so the share icon follows it
                // only when the view model is replaced or a full rebind runs. safeUnbox turns the
                // null branch into 0.
                primaryIcon = ViewDataBinding.safeUnbox(
                    if (viewModel != null && viewModel.inputText.get() != null) R.drawable.sg_icon_share_white_16dp else null
                )
            }
            if ((dirtyFlags and 0xd0L) != 0L) {
                val secondaryButtonIcon = viewModel?.inputType
                updateRegistration(4, secondaryButtonIcon)
                // A missing field or a null value gives icon resource 0.
                secondaryIcon = secondaryButtonIcon?.get() ?: 0
            }
            if ((dirtyFlags and 0xe0L) != 0L) {
                val subtitle = viewModel?.secondaryText
                updateRegistration(5, subtitle)
                subtitleText = subtitle?.get()
            }
        }
        if ((dirtyFlags and 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(primaryButton, primaryText)
        }
        if ((dirtyFlags and 0xc0L) != 0L) {
            primaryButton.setIconResource(primaryIcon)
        }
        if ((dirtyFlags and 0xc4L) != 0L) {
            // The divider and the secondary button always receive the same visibility value, which
            // is false when there is no view model.
            ViewBindingAdapters.setVisible(divider, secondaryVisible)
            ViewBindingAdapters.setVisible(secondaryButton, secondaryVisible)
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            TextViewBindingAdapter.setText(secondaryButton, secondaryText)
        }
        if ((dirtyFlags and 0xd0L) != 0L) {
            secondaryButton.setIconResource(secondaryIcon)
        }
        if ((dirtyFlags and 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(titleView, titleText)
        }
        if ((dirtyFlags and 0xe0L) != 0L) {
            TextViewBindingAdapter.setText(bodyView, subtitleText)
        }
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local ids 0 to 5 follow the updateRegistration calls: 0 is primaryText, 1 errorText, 2
        // enabled, 3 hintText, 4 inputType and 5 secondaryText.
        val flag = when (localFieldId) {
            0 -> 0x01L
            1 -> 0x02L
            2 -> 0x04L
            3 -> 0x08L
            4 -> 0x10L
            5 -> 0x20L
            else -> return false
        }
        // Only whole-object changes (fieldId 0) mark the binding dirty; anything else returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or flag
            }
            return true
        }
        return false
    }
}

/*
 * Binds an SGCardModel to the inflated sg_card layout and mirrors the model's backgroundRes onto
 * this view's own background and margins. setModel first removes the callback from the old model,
 * then binds the new model and reattaches the callback. It then applies the current border at once
 * and flushes bindings, so only the bound model drives the border. In the layout editor the layout
 * is inflated plainly and no model is bound.
 */
package nz.co.belretro.droidbanking.styleguide.cells.card.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import app.databinding5.CardBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.card.logic.SGCardModel

class SGCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SGCellBase<SGCellModel>(context, attrs, defStyleAttr) {

    /**
     * The first access inflates the layout and attaches it to this view; outside edit mode that
     * happens in init through setModel.
     */
    private val viewBinding: CardBinding by lazy {
        DataBindingUtil.inflate<CardBinding>(
            LayoutInflater.from(context),
            R.layout.sg_card,
            this,
            true,
            DataBindingUtil.getDefaultComponent()
        )
    }

    private val backgroundResCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Reads from whichever model is bound when the callback fires, not from sender.
            viewBinding.model?.let { setParentBorder(it.backgroundRes.get()) }
        }
    }

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.sg_card, this)
        } else {
            // Binds a default model so the card has state before any bindModel call.
            setModel(SGCardModel())
        }
    }

    override fun bindModel(model: SGCellModel?) {
        // A null model or a model of another type makes this cast throw.
        model as SGCardModel

        setModel(model)
    }

    override fun executePendingBindings() {
        viewBinding.executePendingBindings()
    }

    private fun setModel(model: SGCardModel?) {
        // This must run before the binding's model is replaced, or the old model would keep
        // calling back into this card.
        viewBinding.model?.backgroundRes?.removeOnPropertyChangedCallback(backgroundResCallback)
        viewBinding.setModel(model)

        viewBinding.model?.apply {
            backgroundRes.addOnPropertyChangedCallback(backgroundResCallback)
            // The callback only reports later changes, so the current value is applied here.
            setParentBorder(backgroundRes.get())
        }

        executePendingBindings()
    }

    /**
     * Applies the border background and margins; a resource id of 0 removes both.
     */
    private fun setParentBorder(@DrawableRes backgroundResId: Int) {
        // Both branches require layoutParams to be MarginLayoutParams, or the cast throws. For
        // example, a Flat card gets the flat drawable and an SG_Space0_5 offset on all four sides,
        // while any other type gets no background and zero margins.
        if (backgroundResId == 0) {
            background = null
            val margin = 0
            val params = (layoutParams as ViewGroup.MarginLayoutParams)
            params.setMargins(margin, margin, margin, margin)
        } else {
            background = AppCompatResources.getDrawable(context, backgroundResId)
            val margin = resources.getDimensionPixelOffset(R.dimen.SG_Space0_5)
            val params = (layoutParams as ViewGroup.MarginLayoutParams)
            params.setMargins(margin, margin, margin, margin)
        }
    }

    /**
     * Binds the given model to the card.
     */
    fun setCardModel(model: SGCardModel?) {
        setModel(model)
    }

}

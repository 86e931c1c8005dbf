/*
 * DN-style variant of the amount stepper cell: it maps the base class's proxy views onto the
 * sg_amount_stepper_dn binding, whose views carry different ids, and declares itself the DN style.
 * All behaviour lives in the base class. This class supplies the binding, sets the model on it and
 * flushes pending bindings.
 */
package nz.co.belretro.droidbanking.styleguide.cells.amountstepper.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import app.databinding5.SgAmountStepperDnBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel
import nz.co.belretro.droidbanking.styleguide.image.SGCheckableImageView
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

class SGAmountStepperDN : SGAmountStepperBase {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    
    /**
     * Only the layout editor inflates here; at run time the lazy binding below inflates and
     * attaches the layout on first use.
     */
    init {
        if (isInEditMode)
            LayoutInflater.from(context).inflate(R.layout.sg_amount_stepper_dn, this)
    }
    
    private val viewBinding: SgAmountStepperDnBinding by lazy {
        DataBindingUtil.inflate<SgAmountStepperDnBinding>(
            LayoutInflater.from(context), R.layout.sg_amount_stepper_dn, this, true
        )
    }
    
    override val proxyLabelText: SGTextView
        get() = viewBinding.captionText
    override val proxyAmount: AppCompatEditText
        get() = viewBinding.amountInput
    override val proxyMessageIcon: ImageView
        get() = viewBinding.iconView
    /**
     * In this layout the message line is the view with id valueText.
     */
    override val proxyMessageText: SGTextView
        get() = viewBinding.valueText
    override val proxyDecreaseAmount: SGCheckableImageView
        get() = viewBinding.minusButton
    override val proxyIncreaseAmount: SGCheckableImageView
        get() = viewBinding.plusButton
    override val proxyRootView: ViewGroup
        get() = viewBinding.root as ViewGroup
    
    /**
     * True makes the base class mark the model as DN and replace an SG_Blue text colour with
     * SG_DN_TextColor_Primary.
     */
    override val isDnStyle = true
    
    override fun bindModel(model: SGAmountStepperModel?) {
        viewBinding.setModel(model)
    }
    
    override fun executePendingBindings() {
        viewBinding.executePendingBindings()
    }
}

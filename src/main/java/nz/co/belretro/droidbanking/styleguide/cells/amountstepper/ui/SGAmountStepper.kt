/*
 * Concrete amount stepper cell that maps the base class's proxy views onto the views of the
 * sg_amount_stepper data-binding layout and declares itself the non-DN style. The base class
 * drives all behaviour through these proxies. This class only supplies the binding, sets the model
 * on it and flushes pending bindings.
 */
package nz.co.belretro.droidbanking.styleguide.cells.amountstepper.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import app.databinding5.AmountStepperBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel
import nz.co.belretro.droidbanking.styleguide.image.SGCheckableImageView
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

class SGAmountStepper : SGAmountStepperBase {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    
    /**
     * In the layout editor the layout is inflated directly so a preview renders; at run time
     * inflation is left to the lazy binding below.
     */
    init {
        if (isInEditMode)
            LayoutInflater.from(context).inflate(R.layout.sg_amount_stepper, this)
    }
    
    /**
     * Inflated and attached to this view on first use, which is the first proxy read, bindModel or
     * executePendingBindings call.
     */
    private val viewBinding: AmountStepperBinding by lazy {
        DataBindingUtil.inflate<AmountStepperBinding>(
            LayoutInflater.from(context), R.layout.sg_amount_stepper, this, true
        )
    }
    
    override val proxyLabelText: SGTextView
        get() = viewBinding.titleView
    override val proxyAmount: AppCompatEditText
        get() = viewBinding.amountField
    override val proxyMessageIcon: ImageView
        get() = viewBinding.icon
    override val proxyMessageText: SGTextView
        get() = viewBinding.subtitleView
    override val proxyDecreaseAmount: SGCheckableImageView
        get() = viewBinding.minusButton
    override val proxyIncreaseAmount: SGCheckableImageView
        get() = viewBinding.plusButton
    override val proxyRootView: ViewGroup
        get() = viewBinding.root as ViewGroup
    
    /**
     * False makes the base class mark the model as non-DN and swap the DN primary text colour back
     * to SG_Blue.
     */
    override val isDnStyle = false
    
    override fun bindModel(model: SGAmountStepperModel?) {
        viewBinding.setModel(model)
    }
    
    override fun executePendingBindings() {
        viewBinding.executePendingBindings()
    }
}

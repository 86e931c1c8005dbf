/*
 * A concrete pin pad that inflates the sg_pinpad_dn layout into itself. It supplies the dot
 * container, the binding hookup and the dot drawable that SGPinPadBase needs. In the layout editor
 * it inflates plain views, so binding is never assigned there and the members that read it must
 * not be used in that mode.
 */
package nz.co.belretro.droidbanking.styleguide.pinpad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding5.SgPinpadDnBinding
import nz.co.belretro.droidbanking.R

class SGPinPadDn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SGPinPadBase(context, attrs, defStyleAttr) {

    /**
     * Looked up through the binding root on each access rather than cached.
     */
    override val dotContainer: LinearLayout
        get() = binding.root.requireViewById<LinearLayout>(R.id.dotContainer)

    private lateinit var binding: SgPinpadDnBinding

    init {
        if (isInEditMode) {
            // Layout editor preview: inflate without data binding
            LayoutInflater.from(context).inflate(R.layout.sg_pinpad_dn, this, true)
        } else {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.sg_pinpad_dn, this, true,
                DataBindingUtil.getDefaultComponent()
            )
        }
    }

    override fun setModelToBinding(model: SGPinPadModel) {
        binding.setModel(model)
    }

    override val dotShapeResource: Int
        get() = R.drawable.sg_pinpad_dot_shape_dn
}

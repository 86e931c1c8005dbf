/*
 * Provides a style guide cell that shows one business account detail row through data binding.
 * Both constructors inflate and attach the layout, except in the layout editor. There binding
 * stays null, which is why every use is null-safe. setDataModel binds the model and watches its
 * onClick field, keeping the row's click listener and ripple background in step with it.
 */
package nz.co.belretro.droidbanking.telsara.accountdetails.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import telsara.databinding.BusinessAccountDetailsSimpleItemBinding
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class BusinessAccountDetailsSimpleItem : SGCellBase<SGCellModel> {
    private var binding: BusinessAccountDetailsSimpleItemBinding? = null

    //--------------------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------------------
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // In edit mode nothing is inflated, so every later binding call is a no-op.
        if (!isInEditMode) {
            val inflater = LayoutInflater.from(context)
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.business_account_details_simple_item,
                    this, true)
        }
    }

    /**
     * Matches the two-argument constructor, with defStyleAttr passed to the base class.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (!isInEditMode) {
            val inflater = LayoutInflater.from(context)
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.business_account_details_simple_item,
                    this, true)
        }
    }

    public override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    public override fun bindModel(model: SGCellModel) {
        // Any other SGCellModel type makes this cast throw ClassCastException.
        val simpleModel = model as BusinessAccountDetailsSimpleItemModel
        binding?.setModel(simpleModel)
    }

    /**
     * Forces pending binding updates to apply now instead of on the next frame.
     */
    public override fun executeBindings() {
        binding?.executePendingBindings()
    }

    fun updateClickState(model: BusinessAccountDetailsSimpleItemModel) {
        // With no listener, the row drops click handling and uses colour 0, which is fully
        // transparent. With a listener, it gets a ripple background for touch feedback.
        if (model.onClick.get() == null) {
            binding?.rootLayout?.setOnClickListener(null)
            binding?.rootLayout?.setBackgroundColor(defaultId)
        } else {
            binding?.rootLayout?.setOnClickListener(model.onClick.get())
            binding?.rootLayout?.setBackgroundResource(nz.co.belretro.droidbanking.R.drawable.borderless_button_ripple_white)
        }
    }

    fun setDataModel(model: BusinessAccountDetailsSimpleItemModel) {
        binding?.setModel(model)
        // Reapplies the click state whenever the model's onClick value changes later.
        model.onClick.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                updateClickState(model)
            }
        })
        // The callback fires only on later changes, so the current value is applied once here.
        updateClickState(model)
    }

    companion object {
        private val defaultId = 0
    }
}

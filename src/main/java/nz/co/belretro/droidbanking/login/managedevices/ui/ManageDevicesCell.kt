package nz.co.belretro.droidbanking.login.managedevices.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding2.ManageDevicesBinding
import com.chauthai.swipereveallayout.SwipeRevealLayout
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesCellModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel

/**
 * Swipeable cell showing a registered device with a status panel.
 */
class ManageDevicesCell : SGCellBase<ManageDevicesCellModel> {
    /**
     * Id of the cell, taken from the bound model
     */
    var cellId: Int = 0
    private val mBinding: ManageDevicesBinding

    /**
     * Returns the swipe reveal layout of the ManageDevicesCell
     */
    val swipeRevealLayout: SwipeRevealLayout
        get() = mBinding.swipeLayout

    /**
     * Returns the foreground holder of the ManageDevicesCell
     */
    val foregroundLayout: FrameLayout
        get() = mBinding.foreground

    /**
     * Returns the status panel component on the ManageDevicesCell
     */
    val statusPanel: SGStatusPanel
        get() = mBinding.statusPanel

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val inflater = LayoutInflater.from(context)
        // Attaching to this cell puts the inflated layout inside it and sets the binding before
        // any getter is used.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.manage_devices_cell,
            this,
            true
        )
    }

    /**
     * Binds the model, sets the click listener and takes the cell id from the model
     *
     * @param model
     */
    private fun setModel(model: ManageDevicesCellModel) {
        mBinding.viewModel = model
        // Reads the listener current at bind time; a later one takes effect only on rebind.
        mBinding.actionsLayout.setOnClickListener(model.clickListener.get())
        // Refreshed on every bind, so a reused cell carries its new model's position.
        cellId = model.position
    }

    /**
     * Applies pending binding changes now rather than on the next frame.
     */
    override fun executePendingBindings() {
        mBinding.executePendingBindings()
    }

    override fun bindModel(model: ManageDevicesCellModel) {
        setModel(model)
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.FullWidth
    }
}

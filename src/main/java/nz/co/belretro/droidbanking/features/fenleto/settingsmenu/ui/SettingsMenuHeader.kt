/*
 * Header cell view that inflates the settings header layout into itself and binds a
 * SettingsMenuHeaderModel to it. It draws no divider and exposes its binding and a view holder
 * type for use in a recycler.
 */
package nz.co.belretro.droidbanking.features.fenleto.settingsmenu.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding7.SettingsHeaderBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SettingsMenuHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : SGCellBase<SGCellModel>(context, attrs, defStyle) {

    private val binding: SettingsHeaderBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.settings_menu_header, this, true)
    }


    override fun bindModel(model: SGCellModel) {
        // A model of any other SGCellModel type throws ClassCastException here.
        val headerModel = model as SettingsMenuHeaderModel?
        binding.setHeaderModel(headerModel)
    }

    /**
     * Returning None keeps the header free of the divider drawn under other cells.
     */
    override fun getDividerType(): SGCellDividerType? = SGCellDividerType.None

    val viewBinding: SettingsHeaderBinding
        get() = binding

    /**
     * Applies pending binding changes immediately rather than on the next frame.
     */
    public override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    class HeaderCellHolder(base: SGCellBase<*>, clickListener: CellViewHolder.OnCellClickListener?, hasClickListener: Boolean) : CellViewHolder(base, clickListener, hasClickListener)
}

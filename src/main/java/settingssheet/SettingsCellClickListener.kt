/*
 * Handles taps on the settings bottom sheet's feed cells. A tap on a flexi cell whose subtitle
 * equals the account order string builds an intent for ObsaNixActivity with a source extra. That
 * intent is then posted on the view model's start activity event.
 */
package settingssheet

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.activity.settings.ui.SettingsBottomSheetFragment
import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixActivity
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel

class SettingsCellClickListener(private val fragment: SettingsBottomSheetFragment) : CellViewHolder.OnCellClickListener {

    override fun onCellClick(position: Int) {

        // The position indexes feedCells directly; an out-of-range position throws, and taps on
        // non-flexi cells do nothing.
        val model = fragment.viewModel.feedCells.cells[position]

        if (model is SGCellFlexiModel) {
            val subtitleText = model.subtitleText.get()

            val viewModel = fragment.viewModel
            val application = viewModel.getApplication<android.app.Application>()

            // The match uses displayed text with case sensitivity. Editing or translating that
            // string resource therefore changes which cell opens the screen.
            if (subtitleText.equals(application.getString(R.string.FenleToNavMenu_Settings_AccountOrder), ignoreCase = false)) {
                val intent = viewModel.androidFrameworkClassFactory
                    .newIntentForClass(application, ObsaNixActivity::class.java)
                intent.putExtra("Source", "Options")
                viewModel.startActivityEvent.value = intent
            }
        }
    }
}

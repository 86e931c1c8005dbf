/*
 * Handles taps on the V2 settings bottom sheet's cells. A base data cell whose secondary text
 * equals the learn-more string gets an intent for WebViewActivity, configured to show a URL from
 * resources under a title. That intent is posted on the view model's start activity data.
 */
package settingssheet

import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.settings.ui.SettingsBottomSheetV2Fragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.ui.WebViewActivity
import nz.co.belretro.droidbanking.ui.WebViewBundleWrapper

class SettingsCellV2ClickListener(private val fragment: SettingsBottomSheetV2Fragment) : CellViewHolder.OnCellClickListener {

    override fun onCellClick(position: Int) {

        // The position indexes cellsState's list directly; an out-of-range position throws, and
        // other cell types fall through without action.
        val model = fragment.viewModel.cellsState.cells[position]

        if (model is SGCellBaseDataThreeAModel) {
            val secondaryText = model.secondaryText.get()

            val viewModel = fragment.viewModel
            val application = viewModel.getApplication<android.app.Application>()

            // The comparison uses localized display text, and both sides come from string
            // resources in the current locale. If the cell's text stops matching the resource
            // exactly, nothing opens.
            if (secondaryText == application.getString(R.string.SettingsBottomSheet_LearnMore)) {
                val androidFrameworkClassFactory = viewModel.androidFrameworkClassFactory

                val intent = androidFrameworkClassFactory
                    .newIntentForClass(application, WebViewActivity::class.java)

                // The wrapper is built around this same intent, so the content type, URL and title
                // below are all set before the intent is posted at the end.
                val bundleWrapper = WebViewBundleWrapper(intent, androidFrameworkClassFactory)

                bundleWrapper.setContentType(WebViewBundleWrapper.ContentType.URL)
                bundleWrapper.setUrl(application.getString(R.string.SettingsBottomSheet_LearnMore_Url))
                bundleWrapper.setTitle(application.getString(R.string.SettingsBottomSheet_LearnMore_WebTitle))

                viewModel.startActivityData.value = intent
            }
        }
    }
}

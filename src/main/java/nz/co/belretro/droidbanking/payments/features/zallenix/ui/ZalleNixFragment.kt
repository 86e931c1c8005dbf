/*
 * Shows the ZalleNix payments screen inside the BaseFenleToFragment shell, giving it a title
 * resource, a toolbar theme and Compose content wrapped in ContentScaffold. Each use of the screen
 * arguments reads them again through ActivityArgumentsReader: they decide the close-button setup,
 * are logged on view creation and are returned as navigation arguments. Any activity result only
 * triggers viewModel.onProcessSettingResult.
 */
package nz.co.belretro.droidbanking.payments.features.zallenix.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import navigation.ActivityArgumentsReader
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable.ZalleNixArguments
import zallenix.ZalleNixViewModel
import scaffold.ContentScaffold
import transfer.TransferScreen

@AndroidEntryPoint
class ZalleNixFragment : BaseFenleToFragment(), TransferScreen {
    private val viewModel: ZalleNixViewModel by viewModels()

    // region ActivityResult
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.onProcessSettingResult()
        }
    // endregion

    override val titleResId: Int? by lazy {
        // Because the title is lazy, this home-button setup runs once, on first access to
        // titleResId, and only when opened from cashflow lists; the title resource is the same
        // either way.
        if (ActivityArgumentsReader.readArguments<ZalleNixArguments>(this).isComingFromCashflowMyLists) {
            showHomeButton()
            setHomeBackButtonWithRes(R.drawable.sg_icon_close_blue_24dp)
        }
        R.string.payments_ird_ZalleNix
    }

    override val mainScreenContent: @Composable () -> Unit =
        @Composable {
            ContentScaffold { ZalleNixContent() }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = ActivityArgumentsReader.readArguments<ZalleNixArguments>(this)
        Logger.tag("ZalleNixViewModel")
        Logger.log("initialise: origin=${arguments.origin}")

        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, not
        // the fragment.
        viewModel.viewCommand.liveData.observe(viewLifecycleOwner) {
        }
    }

    override fun getToolBarColourTheme(): BaseFenleToFragment.ToolBarColourTheme =
        BaseFenleToFragment.ToolBarColourTheme.DN

    /**
     * Reads the arguments afresh on each call rather than caching them.
     */
    override fun getNavArguments(): Parcelable = ActivityArgumentsReader.readArguments<ZalleNixArguments>(this)
}

/*
 * Holds the state and one-shot UI signals for an accounts settings bottom sheet. addCellModel
 * builds cell models with primary text and an image and appends them to an observable list that a
 * bound view can watch. Peek height, activity starts and dismissal are pushed through the three
 * SingleLiveEvent fields, and Events hands the same objects to observers typed as read-only
 * LiveData. viewMode must be assigned before anything reads it.
 */
package nz.co.belretro.droidbanking.accounts.home.logic

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.events2.Event
import app.config.AppConfig
import app.session4.EventBusProvider
import app.launchdarkly.LaunchDarklyProvider
import app.android.AndroidFacade
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.accounts.R
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.util.settings.ValueSource

class AccountsSettingsBottomSheetViewModel(
    val app: Application,
    val accountBalancesProvider: IAccountBalancesProvider,
    private val screenConfigProvider: ValueSource,
    val personalEventBusProvider: EventBusProvider,
    val eventLoggerProvider: EventLogger,
    val androidFrameworkClassFactory: AndroidFacade,
    val launchDarklyProvider: LaunchDarklyProvider,
    val configurationProvider: AppConfig,
) : AndroidViewModel(app) {

    /**
     * Items are only appended here, never removed, so each addCellModel call grows the list.
     * ObservableArrayList notifies its list-change listeners on every add.
     */
    val cellList = CellList()

    val startActivityEvent = SingleLiveEvent<Intent>()
    val bottomSheetPeekHeightEvent = SingleLiveEvent<Int>()
    val dismissBottomSheetEvent = SingleLiveEvent<Void>()

    /**
     * Wraps the same three event objects typed as LiveData, so observers get read-only views while
     * this class keeps posting values.
     */
    val events = Events(
        startActivityEvent,
        bottomSheetPeekHeightEvent,
        dismissBottomSheetEvent
    )

    /**
     * Because this is lateinit, reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewMode: IAccountBalancesProvider.ViewMode

    fun updateBottomSheetPeekHeight() {
        // In landscape, a fixed landscape peek height dimension is used. Otherwise
        // BottomSheetBehavior sizes the peek itself.
        if (screenConfigProvider.isLandscape) {
            // getDimensionPixelSize converts the dimension to whole pixels.
            bottomSheetPeekHeightEvent.value = app.resources.getDimensionPixelSize(R.dimen.AccountsSettingsBottomSheet_BottomSheetLandscapePeekHeight)
        } else {
            bottomSheetPeekHeightEvent.value = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        }
    }

    /**
     * Nothing checks for duplicates, so adding the same image and text twice yields two cells. The
     * text colour comes from the app-wide R, not from the accounts module R imported above.
     */
    fun addCellModel(@DrawableRes image: Int, string: String) {
        val psModel = SGCellBaseDataTwoDModel()
        psModel.primaryText.set(string)
        psModel.primaryTextType.set(SGTextType.SGTextValue)
        psModel.primaryTextColor.set(nz.co.belretro.droidbanking.R.color.SG_DN_StatusColor_Info)
        psModel.visibility.set(View.VISIBLE)
        psModel.imageModel.imageRes.set(image)
        cellList.items.add(psModel)
    }

    class ViewModeHolder(viewMode: IAccountBalancesProvider.ViewMode) : Event()

    data class Events(
        val startActivity: LiveData<Intent>,
        val setBottomSheetPeekHeight: LiveData<Int>,
        val dismissBottomSheet: LiveData<Void>,
    )

    class CellList {
        val items = ObservableArrayList<SGCellModel>()
    }
}

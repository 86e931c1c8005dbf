/*
 * Builds the account-opening product cells for a selection screen and publishes them, with a
 * disclaimer, through the observable CellState that a bound view watches. The caller must assign
 * accountOpeningTypes, and may set selectedIndex, before calling updateCellModels. That method
 * turns each type into a cell model and replaces the state's list in place. The Main-thread
 * coroutineScope, securityHandler and state.isLoading are used by the onYouWealthAccountOpened
 * extension, which refreshes accounts while showing progress.
 */
package accountflow

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.accounts.sync.AccountListUpdateProvider
import app.android.AndroidFacade
import app.config.AppConfig
import app.coroutines3.DefaultDispatcherProvider
import presenter.BasePresenter
import releasecontrol.ReleaseControlProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.AccountOpeningType
import nz.co.belretro.droidbanking.features.accounts.addaccount.logic.AccountOpeningTypeCellModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

@StabilityInferred(parameters = 0)
class AccountTypeSelectionViewLogic(
        private val app: Application,
        val appConfig: AppConfig,
        securityHandler: AccountListUpdateProvider,
        private val releaseControlProvider: ReleaseControlProvider,
        dispatcherProvider: DefaultDispatcherProvider,
        frameworkClassFactory: AndroidFacade,
) : BasePresenter<AccountTypeSelectionViewLogic.AccountTypeView>(app, AccountTypeSelectionViewLogic.AccountTypeView::class.java) {
    /**
     * Lateinit, so reading it in updateCellModels before it is assigned throws
     * UninitializedPropertyAccessException; a list that is assigned but empty is reported as a
     * fatal error instead.
     */
    lateinit var accountOpeningTypes: ArrayList<AccountOpeningType>
    /**
     * Index of the highlighted cell; a value outside the list highlights no cell.
     */
    var selectedIndex = 0

    val securityHandler: AccountListUpdateProvider = securityHandler
    val androidFacade: AndroidFacade = frameworkClassFactory

    /**
     * Bound to the Main dispatcher, so coroutines launched from it update the view and the
     * observable fields on the main thread.
     */
    internal val coroutineScope = CoroutineScope(Dispatchers.Main)
    val state = CellState()

    fun updateCellModels() {
        // Returns before touching state, so the previous cells and disclaimer stay in place.
        if (accountOpeningTypes.isEmpty()) {
            view.showFatalError(0, context.getString(R.string.general_fatal_error))
            return
        }
        val cellModels = ArrayList<AccountOpeningTypeCellModel>()
        accountOpeningTypes.forEachIndexed { index, type ->

            val cell = AccountOpeningTypeCellModel().apply {
                titleText.set(type.productName)
                subtitleText.set(type.description)
                detailText.set(app.getString(R.string.AddAccount_More, type.productName))

                // Only the cell at selectedIndex gets the rounded primary background; every other
                // cell is transparent.
                primaryCount.set(
                        if (index == selectedIndex) R.drawable.size_2_bg_primary_rounded
                        else android.R.color.transparent
                )

                // The border depends on position: a lone cell gets the normal border, otherwise
                // the first is light, the last is dark and any between are plain. For example,
                // three types give light, plain, dark, and two give light, dark.
                secondaryCount.set(
                        if (accountOpeningTypes.size == 1) R.drawable.ripple_grey_normal_border
                        else when (index) {
                            0 -> R.drawable.ripple_grey_border_light
                            accountOpeningTypes.size - 1 -> R.drawable.ripple_grey_border_dark
                            else -> R.drawable.ripple_grey
                        }
                )
            }
            cellModels.add(cell)
        }


        with(state) {
            // Clearing and refilling the existing ObservableArrayList, rather than assigning a new
            // one, keeps the instance that bound views observe and sends them change
            // notifications.
            this.cellModels.clear()
            this.cellModels.addAll(cellModels)

            // One type with a non-null interestRate is enough to pick the interest disclaimer; the
            // no-interest text appears only when every rate is null.
            val hasInterest = accountOpeningTypes.any { it.interestRate != null }
            disclaimer.set(
                    context.getString(
                            if (hasInterest) R.string.AccountType_Disclaimer
                            else R.string.AccountType_DisclaimerNoInterest
                    )
            )
        }
    }

    /**
     * Callbacks the presenter drives on its view; showProgress and hideProgress bracket the
     * account refresh in onYouWealthAccountOpened.
     */
    interface AccountTypeView : BasePresenter.View {
        fun showMessage(message: String, resultCode: Int?)
        fun showProgress()
        fun hideProgress()
        fun showAccountTypeAt(position: Int)
        fun showDialog(title: String, message: String, analyticsCategory: String)
        fun showError(title: String)
    }

    /**
     * Observable holders for data binding; isLoading is true while the account refresh runs and is
     * set false afterwards, even when the fetch throws IOException.
     */
    @StabilityInferred(parameters = 0)
    class CellState {
        val disclaimer = ObservableField("")
        val cellModels = ObservableArrayList<SGCellModel>()
        val isLoading = ObservableBoolean(false)
    }
}

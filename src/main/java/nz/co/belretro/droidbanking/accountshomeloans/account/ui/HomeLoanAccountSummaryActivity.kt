/*
 * Hosts the home loan account summary screen. Members are injected when the object is built, and
 * onCreate then gets the view model from the injected factory. The view model's event streams are
 * wired to finishing the activity, launching other activities and suppressing transition
 * animations. The view model is registered as a lifecycle observer, and the Compose content is
 * chosen from its uiState. When a launched activity returns, the result callback hides the bottom
 * sheet and rewrites the header of the content state.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import accounts.ui.FullScreenLoading
import accounts.ui.HomeLoanAccountSummaryScreen
import accounts4.HomeLoanAccount
import injection.Injector
import styleguide.errorscreen.SGFullScreenError as FullScreenError
import javax.inject.Inject
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.AccountScreenState
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.BottomSheetAction
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.BottomSheetContent
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.BottomSheetInteractions
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.BottomSheetType
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.HomeLoanAccountSummaryViewModel
import app.theme3.AppTheme

class HomeLoanAccountSummaryActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: HomeLoanAccountSummaryViewModel

    init {
        // Runs during construction, so viewModelFactory is already set by the time onCreate uses
        // it.
        Injector.component().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(HomeLoanAccountSummaryViewModel::class.java)
        viewModel.events.finishActivity.observe(this) {
            finish()
        }
        viewModel.events.startActivityIntent.observe(this) {
            startActivityLauncher.launch(it)
        }
        viewModel.events.overridePendingTransition.observe(this) {
            // Passing zero for both animation resources turns off the enter and exit transition.
            overridePendingTransition(0, 0)
        }

        // Lets the view model react to this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        setContent {
            AppTheme(dynamicColor = true) {
                // The when covers all three screen states: loading, content, or an error screen
                // showing its message.
                when (val uiState = viewModel.uiState) {
                    AccountScreenState.LoadingState -> FullScreenLoading()
                    is AccountScreenState.ContentState ->
                        HomeLoanAccountSummaryScreen(
                            uiState = uiState,
                            interactions = viewModel.bottomSheetController,
                        )
                    is AccountScreenState.ErrorState -> FullScreenError(message = uiState.message)
                }
            }
        }
    }

    /**
     * Registered in a property initializer, which runs before the activity starts, as result
     * registration requires. The callback ignores the result code. On any return it hides the
     * sheet, requires the stored account id to resolve to a home loan account, and copies the
     * header with a fresh balance, title and a hidden primary button.
     */
    val startActivityLauncher =
        registerForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            callback = {
                viewModel.updateBottomSheetState(
                    bottomSheetContent = BottomSheetContent.InitialSheetContent,
                    bottomSheetInteractions = BottomSheetInteractions.InitialSheetInteractions,
                    bottomSheetType = BottomSheetType.INITIAL,
                    bottomSheetActionType = BottomSheetAction.HIDE
                )

                // Refresh the header once the launched activity returns
                val account = requireNotNull(
                    viewModel.sessionProvider.getAccountById(viewModel.enterpriseAccountId)
                ) { "Unknown enterprise account Id" }
                require(account is HomeLoanAccount) { "The account is not a home loan account" }

                val headerState = (viewModel.uiState as AccountScreenState.ContentState).headerState

                viewModel.uiState = (viewModel.uiState as AccountScreenState.ContentState).copy(
                    headerState = headerState.copy(
                        headerBalance = HomeLoanAccountSummaryViewModel.formatBalance(viewModel.homeLoanAccount),
                        headerTitle = viewModel.homeLoanAccount.accountDescription,
                        primaryButtonVisible = false
                    )
                )
            }
        )

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hands the window and its new focus flag to WindowStyler.
        nz.co.belretro.droidbanking.util.WindowStyler.onFocusChanged(window, hasFocus)
    }
}

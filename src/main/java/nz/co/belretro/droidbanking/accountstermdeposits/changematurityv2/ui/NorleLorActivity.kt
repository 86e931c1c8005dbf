/*
 * Shows the term deposit flow headed "before you begin", after working out three facts about the
 * deposit: whether the customer is joint, whether maturity is near, and whether a rate is locked
 * in. Dependencies are injected while the activity is constructed, because the locale provider is
 * used in attachBaseContext. onCreate then gets the view model, looks up the cached deposit by the
 * id from the intent, and writes those facts into the view model's state flow. The Compose content
 * shows a result for each loading state from the view model and closes the activity on success or
 * failure.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.changematurityv2.ui

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import app.di15.TermDepositComponentHolder
import javax.inject.Inject
import kotlin.math.absoluteValue
import app.locale.ContextLocaleProvider
import app.di13.NorleLorState
import app.di13.TermDepositViewModel
import app.norlelor.ui.BackIcon
import app.norlelor.ui.BeforeYouBeginTitleText
import app.norlelor.ui.NorleLorNavigation
import nz.co.belretro.droidbanking.accountstermdeposits.changematurityv2.logic.LoadingState
import nz.co.belretro.droidbanking.accountstermdeposits.logic.ReinvestInstructions
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import org.joda.time.Days
import drameza.ui.RatesError
import androidx.compose.runtime.currentComposer
import app.theme3.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
class NorleLorActivity : BNZLoggedInActionBarActivity() {

    lateinit var viewModel: TermDepositViewModel

    @Inject
    lateinit var activityViewModelFactory: ViewModelProvider.Factory

    /**
     * Injection must happen here, before attachBaseContext runs. If it ran in onCreate,
     * languageConfigurationProvider would still be uninitialised and reading it would throw.
     */
    init {
        TermDepositComponentHolder.getComponent().injectNorleLorActivity(this)
    }

    @Inject
    lateinit var languageConfigurationProvider: ContextLocaleProvider

    override fun attachBaseContext(context: Context) {
        // Wraps the base context so that resources resolve through the locale provider.
        super.attachBaseContext(languageConfigurationProvider.wrap(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, activityViewModelFactory).get(TermDepositViewModel::class.java)
        // Both this line and the next throw a NullPointerException if the intent has no
        // "termDepositId" extra or the cache holds no details for it. Callers must pass the id and
        // cache the details before starting this screen.
        val termDepositId = intent.getStringExtra("termDepositId")!!
        val termDepositAccount = viewModel.termDepositDetailsCache.getCachedDetails(termDepositId)!!
        val state = viewModel.stateFlow.value
        // True when any relationship has the deposit's customer number, compared as a string, and
        // is flagged joint. An empty list gives false.
        val isJoint = viewModel.sessionProvider.getCustomerRelationships().any {
            it.customerNumber == termDepositAccount.customerNumber.toString() && it.jointCustomer
        }
        // Less than 14 days between now and the maturity date, in either direction
        val isMaturingSoon =
            (Days.daysBetween(viewModel.timestampProvider.now, termDepositAccount.endDate)
                .days.absoluteValue) < 14
        // Only ReinvestInstructions with a non-null rate count as locked in. Any other instruction
        // type gives false.
        val isRateLockedIn =
            (termDepositAccount.maturityInstructions.instructions as? ReinvestInstructions)?.rate != null
        // Keeps the current loading state and replaces only the three flags. For example, a
        // maturity 10 days ago gives 10 < 14, so isWithin14Days is true, while exactly 14 days
        // away gives false.
        viewModel.stateFlow.value = NorleLorState(
            loadingState = state.loadingState,
            isJoint = isJoint,
            isWithin14Days = isMaturingSoon,
            isRateLockedIn = isRateLockedIn
        )

        setContent {
            AppTheme {
                Surface(modifier = Modifier
                    .safeDrawingPadding()
                    .fillMaxSize()) {

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {

                        TopAppBar(
                            title = { BeforeYouBeginTitleText() },
                            navigationIcon = {
                                IconButton(
                                    onClick = { onBackPressedDispatcher.onBackPressed() },
                                    content = { BackIcon() }
                                )
                            },
                        )

                        // collectAsState recomposes this branch whenever the loading state
                        // changes.
                        when (viewModel.state.collectAsState().value.loadingState) {
                            // Calls finish during composition, so failure and success both close
                            // the screen without drawing anything here.
                            LoadingState.Failure -> finish()
                            LoadingState.Success -> finish()
                            LoadingState.RatesError -> RatesError()
                            LoadingState.LoadingRates -> Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator()
                            }

                            else -> {
                                // Every loading state not handled above shows the navigation flow.
                                NorleLorNavigation.Navigation(viewModel, currentComposer, 0)
                            }
                        }
                    }

                }
            }
        }
    }
}

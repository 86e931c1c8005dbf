/*
 * Runs the open-term-deposit flow as a Compose screen. Dependencies are injected when the activity
 * is constructed, the base context is wrapped by the locale provider, and onCreate then builds the
 * view model and gives it the customer number from the launch arguments. Below a top bar, the
 * screen switches on the view model's loading state: a spinner while rates load, an error view, or
 * the flow's navigation content. Either finished state closes the activity, and only success
 * returns a result to the caller.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.openv2.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import app.android.AndroidFrameworkFactory
import app.deposits.open.OpenDepositCallbacks
import app.di15.TermDepositComponentHolder
import app.feed.actions.ActivityUtils
import app.locale.ContextLocaleProvider
import app.termdeposit.ui.TermDepositActivityLambdas
import app.termdeposit.ui.Navigation
import app.theme3.AppTheme
import javax.inject.Inject
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel.LoadingState
import nz.co.belretro.droidbanking.modules.addressables.AccountsDrameZaAddressable.OpenTermDepositActivityAddressable
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import drameza.ui.RatesError

@OptIn(ExperimentalMaterial3Api::class)
internal class OpenTermDepositActivity : BNZLoggedInActionBarActivity() {

  /**
   * Set in onCreate rather than injected, so reading it before onCreate throws.
   */
  lateinit var viewModel: OpenTermDepositViewModel

  @Inject
  lateinit var activityViewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var openTermDepositLoggerV2Logger: OpenDepositCallbacks

  @Inject
  lateinit var languageConfigurationProvider: ContextLocaleProvider

  /**
   * Injection must happen here because attachBaseContext runs before onCreate and already reads
   * languageConfigurationProvider. Injecting later would leave that lateinit unset and throw.
   */
  init {
    TermDepositComponentHolder.getComponent().injectOpenTermDepositActivity(this)
  }

  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(languageConfigurationProvider.wrap(newBase))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Scoped to this activity, so the same view model instance survives configuration changes such
    // as rotation.
    viewModel = ViewModelProvider(this, activityViewModelFactory)[OpenTermDepositViewModel::class.java]
    // Throws ClassCastException if the launch extras are not this arguments type.
    val args = ActivityUtils.getActivityExtras(this) as OpenTermDepositActivityAddressable.Arguments
    // Reassigned on every onCreate, including after recreation, so the view model always holds the
    // current launch argument.
    viewModel.customerNumber = args.customerNumber
    setContent {
      AppTheme {
        Surface(modifier = Modifier.safeDrawingPadding().fillMaxSize()) {
          Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
          ) {
            val titleLambda: @Composable () -> Unit = TermDepositActivityLambdas.titleLambda

            val backLambda: @Composable () -> Unit = TermDepositActivityLambdas.backIconLambda
            // The back icon goes through onBackPressedDispatcher, so any registered back callbacks
            // handle it the same way as a system back press.
            TopAppBar(
              title = titleLambda,
              navigationIcon = { IconButton(onClick = { onBackPressedDispatcher.onBackPressed() }, content = backLambda) },
            )
            // collectAsState recomposes this block whenever uiState emits, so the branch follows
            // the latest loading state.
            when (viewModel.uiState.collectAsState().value.loadingState) {
              LoadingState.LoadingRates -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
              ) {
                CircularProgressIndicator()
              }

              LoadingState.RatesError -> {
                RatesError()
              }

              LoadingState.FinishedSuccess -> {
                // Hand the success message back to the calling screen
                val returnIntent = Intent()
                // The message and SUCCESS status are written into the result intent so the caller
                // can show a status banner.
                StatusMessageExtras(returnIntent, AndroidFrameworkFactory()).apply {
                  setMessage(getString(R.string.OpenTD_Success))
                  setStatusType(StatusMessageView.StatusType.SUCCESS)
                }

                setResult(Activity.RESULT_OK, returnIntent)
                finish()
              }

              // No result is set, so the caller receives the default RESULT_CANCELED.
              LoadingState.FinishedFailure -> {
                finish()
              }

              else -> {
                // Covers every other loading state, letting the navigation content drive the
                // flow's steps.
                Navigation(viewModel, openTermDepositLoggerV2Logger)
              }
            }
          }
        }
      }
    }
  }
}

package nz.co.belretro.droidbanking.accountstermdeposits.accountv2.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.ActivityArgumentsReader
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountstermdeposits.accountv2.logic.LoadingState
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.modules.addressables.AccountsDrameZaAddressable.DrameZaAccountDetailsActivityAddressableV2
import uk.DetailedAccount
import xg.ClrUpdateInfo
import xg.TermDepositAccountDetailsViewModel
import xg.ViewModelFactory
import yg.BaseNavActivity
import al.AccountNameFormatter
import scaffold.ContentScaffold
import jh.MoneyFormatter
import l50.AccountCardModel

class TermDepositAccountDetailsActivity : BaseNavActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by viewModels<TermDepositAccountDetailsViewModel>()

    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onLaunchActivityResult(it.resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)

        val args =
            ActivityArgumentsReader.read(this) as DrameZaAccountDetailsActivityAddressableV2.Arguments
        val viewModel = viewModel
        val accountEnterpriseId = args.accountEnterpriseId
        val account = viewModel.accountsProvider.getAccounts()?.firstOrNull { it.enterpriseId == accountEnterpriseId }
        val state = viewModel.mutableState
        val errorLogger = viewModel.errorLogger
        val detailedAccount = account as? DetailedAccount
        if (detailedAccount != null) {
            val balance = detailedAccount.currentBalance?.amount
            if (balance == null) {
                errorLogger.log(
                    IllegalArgumentException("Account with id $accountEnterpriseId does not have a current balance")
                )
                state.update { it.copy(loadingState = LoadingState.Error) }
            } else {
                viewModel.account = detailedAccount
                viewModel.balance = balance
                val formattedAccountNumber: String = detailedAccount.formattedAccountNumber
                viewModel.analytics.trackAccountViewed(formattedAccountNumber, detailedAccount.isBusiness)
                state.update {
                    it.copy(
                        accountCard = AccountCardModel(
                            icon = viewModel.iconProvider.getIcon(detailedAccount.iconKey),
                            balance = MoneyFormatter.format(balance, true),
                            name = AccountNameFormatter.getDisplayName(account),
                            accountNumber = detailedAccount.formattedAccountNumber
                        )
                    )
                }
                if (viewModel.featureFlags.isEnabled(BooleanFlag.TERM_DEPOSITS_CLR_UPDATE_MESSAGE)) {
                    state.update {
                        it.copy(loadingState = LoadingState.CLRUpdateRequired, clrUpdateInfo = ClrUpdateInfo)
                    }
                } else {
                    viewModel.viewModelScope.launch { viewModel.loadTermDepositDetails() }
                }
            }
        } else {
            errorLogger.log(IllegalArgumentException("Account with id $accountEnterpriseId does not exist in session"))
            state.update { it.copy(loadingState = LoadingState.Error) }
        }

        viewModel.launchIntent.observe(this) { resultLauncher.launch(it) }
        viewModel.startActivityIntent.observe(this) { startActivity(it) }

        setContent {
            ContentScaffold(fullyTransparent = true) {
                ActivityContent(activity = this@TermDepositAccountDetailsActivity)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
        }
    }
}

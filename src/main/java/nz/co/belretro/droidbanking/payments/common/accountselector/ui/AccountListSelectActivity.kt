package nz.co.belretro.droidbanking.payments.common.accountselector.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import screen.AccountListScreen
import viewmodel.AccountSelectViewModel

@AndroidEntryPoint
internal class AccountListSelectActivity : BNZLoggedInActionBarActivity() {
    private val viewModel: AccountSelectViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.payments_ird_From))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.sg_icon_arrow_back_dn)
        viewModel.uiState.items.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
        // Preselect the account whose id was passed in, if any
        val selectedAccountId = intent.getStringExtra("selected_account_id")
        if (selectedAccountId != null) {
            val account = viewModel.accounts.firstOrNull { it.id == selectedAccountId }
            viewModel.selectedAccount = account
            viewModel.selectAccount(account)
        }
        setContent { AccountListScreen() }
    }
}

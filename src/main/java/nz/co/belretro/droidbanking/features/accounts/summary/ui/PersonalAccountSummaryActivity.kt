package nz.co.belretro.droidbanking.features.accounts.summary.ui

import accounts.summary.listeners.AccountSummaryAdapter
import accounts.summary.listeners.ActivityHolderCallback
import accountsummary.AccountSummaryPresenter
import accountsummary.AccountSummaryToggleLogic
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.PersonalDaggerHelper
import money.display.AccountHashIntents
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.ui.BNZBaseLoggedInActionBarActivity
import javax.inject.Inject

/**
 * The untabbed summary of a personal account (everyday, savings, and credit cards outside the
 * rewrite), opened from the balances (AccountBalancesProviderImpl) with the account hash in the
 * intent (AccountHashIntents): one list whose fixed rows (AccountSummaryAdapter) hold the amounts,
 * the details toggle, the banners, and then the account's transactions.
 */
class PersonalAccountSummaryActivity : BNZBaseLoggedInActionBarActivity() {

    /** One account shown by this summary (AccountDetailsPresenter.onAccountLoaded). */
    class AccountSummaryRow(@JvmField val account: Account)

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    @JvmField
    var presenter: AccountSummaryPresenter? = null

    /** Labels the details toggle row (position 4); ButtonViewHolder flips it on a tap. */
    @Inject
    @JvmField
    var toggleLogic: AccountSummaryToggleLogic? = null

    lateinit var adapter: AccountSummaryAdapter

    /** Set once the action-card feed has cards for this account; the options menu is rebuilt then. */
    var isMeltevexMenuVisible = false

    /** The customer has no account image of their own; cleared by the feed's UI event. */
    var isNoImageUser = true

    init {
        // Injected at construction, so viewModelFactory is set before onCreate creates the view model.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = AccountSummaryAdapter(this)
        setContentView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        })
        val hash = AccountHashIntents.getAccountHash(intent)
        if (hash == null) {
            finish()
            return
        }
        adapter.getTextSwitcherModel().action = ActivityHolderCallback(this)
        toggleLogic?.let { logic ->
            logic.accountHash = hash
            logic.attachView(object : AccountSummaryToggleLogic.ToggleView {
                override fun showMessage(message: String) = showToggle(true, message)
                override fun hideMessage() = showToggle(false, null)
            })
            logic.updateToggleButton()
        }
        presenter?.loadAccount(hash)
    }

    private fun showToggle(visible: Boolean, message: String?) {
        with(adapter.getTextSwitcherModel()) {
            this.visible = visible
            if (message != null) this.message = message
        }
        adapter.notifyItemChanged(4)
    }

    override fun onDestroy() {
        super.onDestroy()
        toggleLogic?.detachView()
        presenter?.detachView()
    }
}

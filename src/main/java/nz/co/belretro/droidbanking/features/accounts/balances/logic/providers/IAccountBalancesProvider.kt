package nz.co.belretro.droidbanking.features.accounts.balances.logic.providers

import android.content.Intent
import nz.co.belretro.droidbanking.domain.accounts.Account

/**
 * What the balances screens need to open an account and to keep the list/grid choice
 * (implemented by AccountBalancesProviderImpl). Callers use some members under older names;
 * those forward to the members the implementation writes.
 */
interface IAccountBalancesProvider {

    enum class ViewMode { List, Grid }

    /** The screen that opens an account, and whether that screen may show the account's info. */
    data class ResolvedTarget(@JvmField val intent: Intent, @JvmField val canShowInfo: Boolean)

    fun getViewMode(): ViewMode

    fun setViewMode(viewMode: ViewMode)

    fun getAddAccountIntent(): Intent

    fun getAccountIntent(account: Account): Intent

    fun resolveAccountTarget(account: Account): ResolvedTarget

    fun getSavedViewMode(): ViewMode = getViewMode()

    fun getAccountView(): ViewMode = getViewMode()

    fun getOpenAccountIntent(): Intent = getAddAccountIntent()

    fun getInteractionActivityIntent(account: Account): Intent = getAccountIntent(account)
}

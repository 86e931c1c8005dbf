/*
 * Plugs the sales online form into the shared CustomWwwFormViewLogic by passing every dependency
 * straight to it and overriding its hooks for the form name, the screen title and the outcome of a
 * post.
 */
package nz.co.belretro.droidbanking.features.salesonline.logic

import android.content.Context

import app.logging5.EventLogger
import app.network3.CookieStorage
import app.screen.ScreenActions
import app.session4.SessionStateListener
import accounts3.AccountRepository
import app.secondfactor.SecondFactorAuthenticationProvider
import app.config.AppConfig
import dialog.wwwform.StabilityMarker

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customwwwform.logic.CustomWwwFormViewLogic

/***
 * View logic for the sales online form
 */
class SalesOnlineViewLogic(
    eventLogger: EventLogger,
    sessionStateListener: SessionStateListener,
    screenActions: ScreenActions,
    accountRepository: AccountRepository,
    cookieStorage: CookieStorage,
    stabilityMarker: StabilityMarker,
    secondFt: SecondFactorAuthenticationProvider,
    appConfig: AppConfig,
    context: Context
) : CustomWwwFormViewLogic(
    eventLogger, sessionStateListener, screenActions, accountRepository, cookieStorage, stabilityMarker, secondFt, appConfig, context
) {

    override fun getFormName(): String {
        // Fixed name that the base logic receives through getFormName.
        return "SalesOnline"
    }

    override fun getTitle(): String {
        return context.getString(R.string.ApplyNow)
    }

    /**
     * Left empty, so a successful post does nothing extra in this class, and showPostFailed below
     * is empty in the same way.
     */
    override fun onPostSuccess() {
        /* No-op */
    }

    override fun showPostFailed() {
        /* No-op */
    }
}

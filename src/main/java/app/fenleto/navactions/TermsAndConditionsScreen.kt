/*
 * Builds the navigation to the terms and conditions web page, shown in WebViewActivity. The intent
 * is created through the injected navigator, and the web view's settings are written into it
 * through WebViewBundleWrapper rather than through the activity arguments. The navigator must be
 * injected before the intent is requested.
 */
package app.fenleto.navactions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.android.AndroidFacade
import app.intent.FeatureModulesProvider
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.WebViewActivity
import nz.co.belretro.droidbanking.ui.WebViewBundleWrapper

class TermsAndConditionsScreen: BaseNavAction() {
    @Inject
    lateinit var navigator: AndroidFacade

    val screenName: String
        get() = TermsAndConditionsScreen::class.java.name

    override fun getActivityClass(): Class<out BNZActionBarActivity> {
        return WebViewActivity::class.java
    }

    override fun getActivityArguments(): Bundle? {
        // No argument bundle is given, because every setting travels in the intent extras built in
        // getIntentForActivity.
        return null
    }

    override fun getIntentForActivity(context: Context, featureModulesProvider: FeatureModulesProvider?): Intent {
        return navigator.newIntentForClass(context, WebViewActivity::class.java).apply {
            // The wrapper writes into the intent being built, so each setting below ends up as an
            // extra on the returned intent.
            WebViewBundleWrapper(this, navigator).apply {
                putInt("WVBWWVTID", R.string.FenleToNavMenu_Settings_TermsAndConditions)
                contentType = WebViewBundleWrapper.ContentType.URL
                url = "https://www.provider.example/goto/ib/termsandconditions"
                putSerializable("WVBWWVAPHS", WebViewBundleWrapper.AnalyticsPageHitSuffix.TermsAndConditions)
                putBoolean("WVBWWVELD", false)
            }
        }
    }
}

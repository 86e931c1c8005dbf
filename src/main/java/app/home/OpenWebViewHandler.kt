/*
 * Invoked as a function, it ignores its argument. When the fragment is attached, it builds a
 * WebViewActivity intent, fills it through WebViewBundleWrapper with a title and an address from
 * string resources, and then starts it.
 */
package app.home

import android.content.Intent
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.home.ui.ActivityHomeFragment
import nz.co.belretro.droidbanking.ui.WebViewActivity
import nz.co.belretro.droidbanking.ui.WebViewBundleWrapper

/**
 * Opens the web page of the no-transactional-accounts error action in a WebView.
 */
class OpenWebViewHandler(private val fragment: ActivityHomeFragment) :
  (Void?) -> Unit {
  override fun invoke(void: Void?) {
    if (fragment.activity != null) {
      val intent = Intent(fragment.requireActivity(), WebViewActivity::class.java)
      WebViewBundleWrapper(intent).run {
        setTitle(fragment.getString(R.string.ActivityFeed_ErrorState_NoTransactionalAccounts_Action_WebTitle))
        // The content type is set to URL, matching the page address given next.
        setContentType(WebViewBundleWrapper.ContentType.URL)
        setUrl(fragment.getString(R.string.ActivityFeed_ErrorState_NoTransactionalAccounts_Action_Url))
      }
      fragment.startActivity(intent)
    }
  }
}

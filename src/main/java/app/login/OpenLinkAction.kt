/*
 * Turns the dialog's positive button into a view intent for the view model's stored URL, then
 * posts it on launchActivityLive for the screen to start.
 */
package app.login

import android.content.Intent
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

internal class OpenLinkAction(private val owner: WelcomeViewModel): SGMaterialAlertDialogFragment.ActionListener() {
   override fun onPositive() {
      // With no stored URL, the button press launches nothing.
      val url = owner.pendingMessage ?: return
      val marketIntent = owner.androidFrameworkClassFactory.newActionIntent(Intent.ACTION_VIEW)
      marketIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      marketIntent.data = owner.androidFrameworkClassFactory.parseUri(url)
      owner.launchActivityLive.value = marketIntent
   }
}

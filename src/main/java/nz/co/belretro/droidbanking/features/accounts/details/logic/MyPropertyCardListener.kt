/*
 * Handles the property information card. The primary action logs an analytics event and opens a
 * fixed web page. Dismissing stores MY_PROPERTY_INFO_DISMISSED as true in shared preferences, logs
 * a closing event and hides progress on the view.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic

import android.content.Intent
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel

class MyPropertyCardListener(
    private val viewLogic: PersonalAccountDetailsViewLogic,
    private val analyticsData: EventLogger,
) : SGNotificationActionModel.ActionListener {
    override fun onPrimary() {
        val uri = viewLogic.intentProvider.parseUri("https://www.bank.example/goto/aboutmyproperty")
        val intent = viewLogic.intentProvider.newViewIntent(uri, Intent.ACTION_VIEW)
        EventLoggerProvider.EventBuilder().apply {
            setId("MyPropertyCardCTAClicked")
            build(analyticsData)
        }
        // The analytics event is built before the activity is started, so the tap is logged ahead
        // of the launch.
        viewLogic.view.startActivity(intent)
    }

    override fun onDismiss() {
        viewLogic.sharedPreferences
            .setBoolean(PersonalSharedPreferenceKey.MY_PROPERTY_INFO_DISMISSED, true)
        EventLoggerProvider.EventBuilder().apply {
            setId("MyPropertyCardClosed")
            build(analyticsData)
        }
        viewLogic.view!!.hideProgress()
    }
}

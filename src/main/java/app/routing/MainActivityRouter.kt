/*
 * Chooses the main-screen activity and builds its launch intent. getActivityClass picks the tablet
 * or phone navigation class name based on DisplayInfo and loads it through intentFactory.
 * createIntent targets the confirmation wrapper activity when the step-up login preference is set,
 * and the personal main activity otherwise; it then clears the existing task.
 */
package app.routing

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import app.android.AndroidFacade
import app.display.DisplayInfo
import app.auth.codec.NetguardProvider
import instantbalances.InstantBalancesSessionProvider
import app.navigation.PhoneNavigation
import app.navigation.TabletNavigation
import app.prefs.PreferenceStore
import app.router.BaseRouter
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.ui.GooglePayConfirmationWrapperActivity
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey

@StabilityInferred(parameters = 0)
class MainActivityRouter(
    override val application: Application,
    override val featureFlags: InstantBalancesSessionProvider,
    override val appSettings: NetguardProvider,
    override val sharedPreferences: PreferenceStore,
    override val intentFactory: AndroidFacade
) : BaseRouter() {



    override fun getActivityClass(): Class<out AppCompatActivity> {
        val key = if (DisplayInfo(application).isTablet()) {
            TabletNavigation.className
        } else {
            PhoneNavigation.className
        }
        // loadClass resolves the name chosen above at runtime, so the activity class is found by
        // name and not through a compile-time reference.
        return intentFactory.loadClass(key) as Class<out AppCompatActivity>
    }
    override fun createIntent(): Intent =
        intentFactory.newIntentForClass(
            application,
            when {
                // A missing preference counts as false, so the personal activity is the default
                // target.
                sharedPreferences.getBooleanOrDefault(
                    CommonSharedPreferenceKey.GOOGLE_PAY_STEP_UP_INITIALISED_LOGIN,
                    false
                ) -> GooglePayConfirmationWrapperActivity::class.java

                else -> PersonalFenleToActivity::class.java
            }
        ).apply {
            // FLAG_ACTIVITY_CLEAR_TASK only works together with FLAG_ACTIVITY_NEW_TASK; with both
            // set, the existing task is cleared and the new activity becomes its root.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
}

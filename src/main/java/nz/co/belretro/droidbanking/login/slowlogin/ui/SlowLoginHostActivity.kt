/*
 * Hosts the slow login screen in an activity that keeps phones in portrait and closes itself when
 * an ActivityFinishEvent reaches its @Subscribe method. Injection runs in the init block, so both
 * lateinit fields are set before onCreate reads screenConfigProvider. The activity registers as a
 * handle with the injected SessionStateListener only between onResume and onPause.
 */
package nz.co.belretro.droidbanking.login.slowlogin.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import app.di.LoginComponentHolder
import org.greenrobot.eventbus.Subscribe
import app.events2.ActivityFinishEvent
import javax.inject.Inject
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import app.session4.SessionStateListener
import app.util.settings.ValueSource

/**
 * Host Activity for SlowLogin.
 *
 */

public class SlowLoginHostActivity : BNZActionBarActivity(), SessionStateListener.SessionHandle {
  @Inject lateinit var eventBusProvider: SessionStateListener
  @Inject lateinit var screenConfigProvider: ValueSource

  init {
    LoginComponentHolder.getComponent().injectSlowLoginHostActivity(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Tablets keep whatever orientation the system gives them. Only phones are locked.
    if (!screenConfigProvider.isTablet) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    setContentView(R.layout.slow_login_host_activity)
  }

  @Subscribe
  fun onEvent(event: ActivityFinishEvent) {
    finish()
  }

  override fun onPause() {
    super.onPause()
    eventBusProvider.removeHandle(this)
  }

  override fun onResume() {
    super.onResume()
    eventBusProvider.addHandle(this)
  }
}

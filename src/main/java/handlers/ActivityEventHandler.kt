package handlers

import android.app.Activity
import androidx.lifecycle.Observer

/** A screen's exit event (the restrict-access settings give kind 4): the screen closes. */
class ActivityEventHandler(private val activity: Activity, private val kind: Int) : Observer<Void?> {
    override fun onChanged(value: Void?) {
        activity.finish()
    }
}

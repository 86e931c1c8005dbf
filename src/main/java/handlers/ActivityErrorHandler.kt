package handlers

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.Observer

/** A screen's error event (the restrict-access settings give kind 3): its message shows. */
class ActivityErrorHandler(private val activity: Activity, private val kind: Int) : Observer<String> {
    override fun onChanged(value: String) {
        Toast.makeText(activity, value, Toast.LENGTH_LONG).show()
    }
}

package events

import android.content.Intent
import app.events2.Event

/**
 * An activity result a screen received, posted on the event bus for the logic that started the
 * other activity.
 */
data class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?) : Event()

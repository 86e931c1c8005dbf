package app.events2

import com.google.gson.internal.s_2

/**
 * Events with equal text, appStoreUrl and cancelable compare equal.
 */
data class UpdateEvent(val text: String, val appStoreUrl: String, val cancelable: Boolean) : s_2()

package app.events2

import com.google.gson.internal.s_2

/**
 * Events carrying the same navActionId are equal and share a hashCode.
 */
data class NavActionSelectedEvent(val navActionId: String) : s_2()

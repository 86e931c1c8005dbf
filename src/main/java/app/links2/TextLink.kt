package app.links2

import android.content.Intent

/**
 * String resource of a link's label together with the intent it carries.
 */
data class TextLink(val labelResId: Int, val intent: Intent)

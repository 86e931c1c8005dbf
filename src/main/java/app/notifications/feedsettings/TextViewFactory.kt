/*
 * Creates an SGTextView styled as SGTextValueDn; the basic message header cell uses it for its
 * text.
 */
package app.notifications.feedsettings

import android.content.Context

import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

val TextViewFactory = { context: Context ->
    SGTextView(context).apply {
        applyTextType(SGTextType.SGTextValueDn)
    }
}

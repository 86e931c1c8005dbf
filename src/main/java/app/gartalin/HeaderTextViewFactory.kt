package app.gartalin

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

/**
 * Builds an SGTextView for the given context, styled with the header text type.
 */
val headerTextViewFactory: (Context) -> SGTextView =
        { context ->
            SGTextView(context).apply { applyTextType(SGTextType.SGTextHeader) }
        }

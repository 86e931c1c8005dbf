package app.gartalin

import android.content.Context
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

/**
 * Builds an SGTextView with the same SGTextDetails type as detailsTextViewFactory, so both produce
 * views styled the same way.
 */
val inlineDetailsTextViewFactory: (Context) -> SGTextView =
        { context ->
            SGTextView(context).apply { applyTextType(SGTextType.SGTextDetails) }
        }

package nz.co.belretro.droidbanking.util

import android.view.Window

/**
 * Plain stand-in: the screens hand every window focus change to an outside SDK's window hook,
 * which is not part of this build. Nothing in the app reads anything back from it.
 */
object WindowStyler {

    @JvmStatic
    fun onFocusChanged(window: Window?, hasFocus: Boolean) {
        // The outside hook is not available; the window keeps its own styling.
    }
}

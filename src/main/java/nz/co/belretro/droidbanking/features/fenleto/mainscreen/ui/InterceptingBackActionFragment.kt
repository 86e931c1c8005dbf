package nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui

/**
 * A hub fragment that may keep the back press for itself: while canGoBack is false the hub
 * ignores the press.
 */
interface InterceptingBackActionFragment {
    fun canGoBack(): Boolean
}

package nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import fenleto.ui.ToolbarHost
import nz.co.belretro.droidbanking.ui.BNZFragment

/**
 * Base of the fragments the main hub (a ToolbarHost such as BaseFenleToActivity) shows in its
 * content area. Each tells which toolbar colour theme it wants, may add its own toolbar content to
 * the hub's content container once its view exists, and can set the hub's title.
 */
abstract class BaseFenleToFragment : BNZFragment() {

    enum class ToolBarColourTheme { DN, LIGHT, TRANSPARENT }

    /** The hub's content container; throws when the fragment is not hosted by a ToolbarHost. */
    val container: FrameLayout
        get() = (requireActivity() as ToolbarHost).contentContainer

    open fun getToolBarColourTheme(): ToolBarColourTheme = ToolBarColourTheme.DN

    /** Override to add views of this screen to the hub's toolbar area. */
    open fun addCustomToolbarContent(container: FrameLayout) {
    }

    fun setTitle(title: String) {
        notifyHost(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is ToolbarHost) {
            addCustomToolbarContent(container)
        }
    }
}

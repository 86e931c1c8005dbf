package nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import app.theme2.AppTheme
import transfer.TransferScreen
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

    /** Shows the hub toolbar's home (up) button. */
    fun showHomeButton() {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** The home button's icon (a drawable resource). */
    fun setHomeBackButtonWithRes(@DrawableRes icon: Int) = setNavigationIcon(icon)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        (this as? TransferScreen)?.let { screen -> ComposeView(requireContext()).apply { setContent { AppTheme { screen.mainScreenContent() } } } }
            ?: super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this as? TransferScreen)?.titleResId?.let { setTitle(getString(it)) }
        if (activity is ToolbarHost) {
            addCustomToolbarContent(container)
        }
    }
}

package nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.ComposeView

import app.theme2.AppTheme

import fenleto.ui.ToolbarHost

/**
 * Main hub fragment based on compose DSL. This class take care of all the Fragment related logic,
 * ie adding compose content, custom toolbar content with compose, handling toolbar state.
 */
abstract class BaseComposeFenleToFragment: BaseFenleToFragment() {
    private var composeView: ComposeView? = null

    /**
     * Override this method to add compose content in your fragment; a fragment that hands its
     * content as a compiled lambda (getContent) shows that instead.
     */
    open fun getComposableContent(): @Composable () -> Unit = { getContent()?.invoke(currentComposer, 0) }

    /** The fragment's content as a compiled composable lambda, for fragments that give it so. */
    open fun getContent(): ComposableLambda? = null

    /** The title's string resource, for fragments that give one. */
    open fun getTitleRes(): Int? = null

    /**
     * Override this method to add a custom content in the toolbar
     */
    open fun getCustomToolbarContent(): (@Composable () -> Unit)? = null

    /**
     * The ComposeView exists only when a subclass returns toolbar content. The hosting activity
     * must implement ToolbarHost, otherwise the cast throws.
     */
    final override fun addCustomToolbarContent(container: FrameLayout) {
        getCustomToolbarContent()?.let { content ->
            composeView = ComposeView(requireContext()).apply {
                setContent {
                    AppTheme {
                        content()
                    }
                }
            }
            // The view fills the width and wraps its height. Inserting it at index 0 places it
            // first among container's children.
            val layoutParams = Toolbar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The view goes into the fragment's own toolbar container
            this.container.addView(composeView, 0, layoutParams)
            (activity as ToolbarHost).appBar.setExpanded(false)
        }
        getCustomToolbarContent()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme{
                    getComposableContent()()
                }
            }
        }
    }

    /**
     * The toolbar view is removed on view teardown so a recreated view does not add a second copy
     * to container.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        if (composeView != null) {
            container.removeView(composeView)
        }
    }

    /**
     * Toolbar content is visible only while this fragment is resumed.
     */
    final override fun onPause() {
        super.onPause()

        // Hide the custom toolbar content
        composeView?.visibility = View.GONE
    }

    final override fun onResume() {
        super.onResume()

        // Show the custom toolbar content
        composeView?.visibility = View.VISIBLE
    }
}

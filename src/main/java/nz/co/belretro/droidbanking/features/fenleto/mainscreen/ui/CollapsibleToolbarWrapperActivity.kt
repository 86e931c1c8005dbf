/*
 * Lets fragments that expect a ToolbarHost drive this collapsible-toolbar activity by mapping the
 * host calls onto its coordinator, app bar, binding views, and progress and status state. A
 * toolbar message is shown and hidden through toolbarVisible: showSnackbar raises it with the
 * text, and showContent clears it. restoreState ends the activity and passes a status type and
 * message back to the caller as an OK result.
 */
package nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.navigation4.FragmentNavAction

import com.google.android.material.appbar.AppBarLayout

import fenleto.ui.OffsetListener
import fenleto.ui.ToolbarHost

import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

/**
 * A [CollapsibleToolbarActivity] wrapper class which holds the [ToolbarHost] implementation.
 *
 * @see ToolbarHost
 * @see CollapsibleToolbarActivity
 */
abstract class CollapsibleToolbarWrapperActivity : CollapsibleToolbarActivity(), ToolbarHost {

    /**
     * These getters expose the base activity's own layout pieces, so callers change the same views
     * this activity shows.
     */
    final override fun getCoordinator(): CoordinatorLayout
        = coordinatorLayout
    final override fun getAppBar(): AppBarLayout
        = appBarLayout
    final override fun getContentContainer(): FrameLayout
        = binding.viewContentLayout
    final override fun getToolbar(): androidx.appcompat.widget.Toolbar
        = binding.toolbar
    final override fun getTitleView(): TextView
        = binding.titleText

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the window background drawable after the base activity has been created.
        window.setBackgroundDrawable(null)
    }

    /**
     * Besides setting the title text, each title change also calls showProgress.
     */
    final override fun setTitle(screenTitle: String) {
        showProgress()
        binding.titleText.text = screenTitle
    }

    final override fun navigateTo(navAction: FragmentNavAction, args: Bundle, addToBackStack: Boolean) {
    }

    final override fun setListener(listener: OffsetListener?) {
        if (progressListener != null) {
            progressListener = null
        }
    }

    /**
     * The drawable replaces the action bar's up indicator rather than a view background, and a
     * null drawable is passed on to the action bar unchanged.
     */
    final override fun setBackground(drawable: Drawable?) {
        supportActionBar?.setHomeAsUpIndicator(drawable)
    }

    final override fun showProgress() {
        super.showProgress()
    }

    final override fun setLoading(loading: Boolean) {
    }

    final override fun hideProgressBar() {}

    final override fun hideContent() {
    }

    /**
     * Clears the flag that showSnackbar raises, which hides that message again.
     */
    final override fun showContent() {
        toolbarVisible.set(false)
    }

    /**
     * Stores the listener in progressListener and replaces any earlier one.
     */
    final override fun setCallback(listener: OffsetListener) {
        progressListener = listener
    }

    /**
     * The text goes into the cell model's title before the flag is raised, so it is already in
     * place when the message becomes visible.
     */
    final override fun showSnackbar(text: String) {
        cellModel.title.set(text)
        toolbarVisible.set(true)
    }

    final override fun clearBackground() {
    }

    /**
     * Copies the status type and message from the fragment arguments into a new result intent,
     * returns it with RESULT_OK and finishes, so the calling activity can show that status.
     */
    final override fun restoreState(fragmentArgs: Bundle) {
        val returnIntent = Intent()
        val inputArgs = StatusMessageExtras(fragmentArgs)
        val outputArgs = StatusMessageExtras(returnIntent)
        outputArgs.statusType = inputArgs.statusType
        outputArgs.message = inputArgs.message
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    final override fun showStatus(statusType: StatusMessageView.StatusType, message: String) {
        super.showStatus(statusType, message)
    }

    /**
     * The home button navigates back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item triggers back navigation, and the event is still passed on to super, whose
        // return value is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}

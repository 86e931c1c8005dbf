/*
 * Hosts CustomWwwFormFragment in a plain container and passes its own intent extras to it as
 * arguments. The back key and up navigation are routed to the fragment's logic and go ahead only
 * when handleBack or handleHome returns true. The Done menu item follows the logic's submitSuccess
 * state each time the menu is rebuilt. Choosing Done logs an exit event and closes the form.
 */
package nz.co.belretro.droidbanking.features.customwwwform.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import analytics.AnalyticsEvent as Event

@StabilityInferred(parameters = 0)
class CustomWwwFormWrapperActivity : BNZLoggedInActionBarActivity() {
    /**
     * With no fragment, or when handleHome returns false, the comparison with true fails and the
     * activity stays open.
     */
    override fun navigateUp() {
        val logic = fragment?.logic
        if (logic?.handleHome() == true) {
            finish()
        }
    }

    /**
     * The lookup runs on every access. as? gives null when the container holds no fragment or a
     * fragment of another type.
     */
    private val fragment: CustomWwwFormFragment?
        get() = supportFragmentManager.findFragmentById(R.id.BasicFragmentActivity_FragmentContainer) as? CustomWwwFormFragment

    /**
     * The default back behaviour runs only when handleBack returns true. Otherwise the logic has
     * handled or blocked the press.
     */
    override fun onBackPressed() {
        val logic = fragment?.logic
        if (logic?.handleBack() == true) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(null)
        setContentView(R.layout.basic_fragment_activity)

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation, which avoids two stacked forms.
        if (savedInstanceState == null) {
            val instance = CustomWwwFormFragment().apply {
                arguments = intent.extras
            }
            supportFragmentManager
                .beginTransaction()
                .add(R.id.BasicFragmentActivity_FragmentContainer, instance)
                .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.custom_www_form_menu, menu)
        val menuItem = menu.findItem(R.id.action_done)
        // The menu is rebuilt on invalidateOptionsMenu. Done is shown and enabled only while
        // the form was submitted (submitSuccess), and defaults to hidden without a fragment.
        val isDoneEnabled = fragment?.logic?.observableState?.submitSuccess?.get() ?: false
        menuItem.isEnabled = isDoneEnabled
        menuItem.setVisible(isDoneEnabled)
        menuItem.setTitle(getString(R.string.Done))
        val sb = SpannableStringBuilder(getString(R.string.Done))
        val typeface = ResourcesCompat.getFont(this, R.font.serranopro_semibold)
        sb.setSpan(typeface, 0, sb.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        menuItem.setTitle(sb)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The item is consumed even when no fragment is found. closeForm ends up finishing this
        // activity through the fragment's callbacks.
        if (item.getItemId() == R.id.action_done) {
            val fragment = fragment
            if (fragment != null) {
                fragment.logic?.let {
                    val eventBuilder = Event.EventBuilder()
                    eventBuilder.setId(it.getFormName())
                    eventBuilder.putData("Custom form exit", "Done")
                    val eventLogger = it.eventLoggerProvider
                    eventBuilder.build(eventLogger)
                    it.view.closeForm()
                }
            }

            return true
        }

        return super.onOptionsItemSelected(item)
    }
}

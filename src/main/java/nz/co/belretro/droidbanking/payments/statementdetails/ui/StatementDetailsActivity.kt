/*
 * Screen hosting the statement details editor. It is injected at construction and wraps its base
 * context with a locale provider. It inflates a data-bound layout whose view model also observes
 * the activity lifecycle, and routes the view model's toast, cancel and save events to separate
 * handler objects. The toolbar shows a custom Done action whose clicks go to their own listener.
 * Feature arguments come from a Parcelable intent extra, and slide transitions open and close the
 * screen.
 */
package nz.co.belretro.droidbanking.payments.statementdetails.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.injection.PersonalDaggerHelper
import handlers.DoneClickListener
import handlers.FirstEventHandler
import handlers.SecondEventHandler
import handlers.ThirdEventHandler
import javax.inject.Inject
import app.locale.ContextLocaleProvider
import app.module.ModuleArguments
import nz.co.belretro.droidbanking.payments.R
import app.databinding.StatementDetailsActivityBinding
import nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsPcr
import nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsViewModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import touch.applyTouchFeedback

class StatementDetailsActivity : BNZLoggedInActionBarActivity(), ModuleArguments {

    @Inject
    lateinit var languageConfigurationProvider: ContextLocaleProvider

    lateinit var viewModel: StatementDetailsViewModel
    lateinit var binding: StatementDetailsActivityBinding

    var toast: Toast? = null

    /**
     * Injection runs in the initializer, before attachBaseContext, because that override
     * dereferences languageConfigurationProvider. Injecting any later would hit an uninitialised
     * lateinit and throw.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(languageConfigurationProvider.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent and not attached, then set as the content view.
        // The cast requires this layout to produce a StatementDetailsActivityBinding.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.statement_details_activity,
            null,
            false
        ) as StatementDetailsActivityBinding
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, factory).get(StatementDetailsViewModel::class.java)
        // Registered as a lifecycle observer so the view model receives this activity's lifecycle
        // callbacks, and also bound to the layout.
        lifecycle.addObserver(viewModel)
        binding.viewModel = viewModel

        title = getString(R.string.StatementDetails_Title)

        overridePendingTransition(
            nz.co.belretro.droidbanking.R.anim.slide_in_from_right,
            nz.co.belretro.droidbanking.R.anim.sg_noanim
        )

        with(viewModel) {
            events.showToast.observe(this@StatementDetailsActivity, FirstEventHandler(this@StatementDetailsActivity))
            events.cancelEdit.observe(this@StatementDetailsActivity, SecondEventHandler(this@StatementDetailsActivity))
            events.saveChanges.observe(this@StatementDetailsActivity, ThirdEventHandler(this@StatementDetailsActivity))
        }

        // If the AppCompat action bar toolbar is found, its height is switched to wrap content. A
        // missing toolbar is simply skipped.
        findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)?.run {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.statement_details_menu, menu)
        val saveMenuItem = menu.findItem(R.id.action_done)

        // The Done item uses a custom inflated action view. Its inner container gets the touch
        // feedback and the click listener, so Done taps are handled by DoneClickListener.
        saveMenuItem?.actionView = layoutInflater.inflate(R.layout.layout_menu_done, null)

        saveMenuItem?.actionView?.findViewById<View>(R.id.Done_Container)?.let { v ->
            v.applyTouchFeedback(null)
            v.setOnClickListener(DoneClickListener(this))
        }

        return true
    }

    override fun onPause() {
        super.onPause()
        // The exit slide runs only when the activity is really finishing, matching the slide-in
        // set in onCreate. Being paused behind another screen leaves transitions alone.
        if (isFinishing) {
            overridePendingTransition(
                nz.co.belretro.droidbanking.R.anim.sg_noanim,
                nz.co.belretro.droidbanking.R.anim.slide_out_to_right
            )
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        // The result of findItem is used without a null check here, so the menu resource must
        // define action_done.
        menu.findItem(R.id.action_done).isVisible = true
        return true
    }

    /**
     * Throws if the extra is absent (because of the !!) or if it holds a Parcelable that is not a
     * StatementDetailsPcr (because of the cast).
     */
    override fun getFeatureArguments(): Parcelable =
        intent.getParcelableExtra<Parcelable>("StatementDetailsViewModel_PCR_Key")!! as StatementDetailsPcr

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

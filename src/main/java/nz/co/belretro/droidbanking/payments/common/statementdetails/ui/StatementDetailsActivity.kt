/*
 * Hosts the statement details screen and wires it to StatementDetailsViewModel through data
 * binding. onCreate inflates the layout, registers the view model as a lifecycle observer and
 * routes its state, status and event streams to handler objects, while the options menu supplies a
 * custom Done action view. providePcr, from TransferScreen, returns the StatementDetailsPcr
 * carried in the launching intent. Slide animations are set for entry in onCreate and for exit in
 * onPause.
 */
package nz.co.belretro.droidbanking.payments.common.statementdetails.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import databinding.StatementDetailsActivityBinding
import listeners.ClickHandler
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.payments.common.statementdetails.logic.StatementDetailsPcr
import observers.EventHandler
import observers.StateHandler
import observers.StatusHandler
import screens.TransferScreen
import viewmodel.StatementDetailsViewModel
import views.ViewHelper

@StabilityInferred(parameters = 0)
@AndroidEntryPoint
class StatementDetailsActivity : Hilt_StatementDetailsActivity(), TransferScreen {

    //region Accessors
    val viewModel: StatementDetailsViewModel by viewModels()
    //endregion

    //region FrontEnd Objects
    lateinit var binding: StatementDetailsActivityBinding
    private var toast: Toast? = null

    //endregion

    //region Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with a null parent and then passed to setContentView, so the
        // binding root becomes the whole content view.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.statement_details_activity,
            null,
            false
        )

        setContentView(binding.root)

        // Registering the view model as an observer lets it react to this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel)

        binding.viewModel = viewModel

        title = getString(R.string.StatementDetails_Title)

        overridePendingTransition(
            R.anim.slide_in_from_right,
            R.anim.sg_noanim
        )

        // These observers are tied to this activity, so they stop getting updates once it is
        // destroyed.
        viewModel.observables.state.observe(this, Observer(StateHandler(this, 7)))
        viewModel.observables.status.observe(this, Observer(StatusHandler(this, 5)))
        viewModel.observables.event.observe(this, Observer(EventHandler(this, 5)))

        // Sets the toolbar height to wrap content so it can grow with its contents. The safe calls
        // skip this when no action bar view is found.
        findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)?.layoutParams?.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu resource file.
        menuInflater.inflate(
            R.menu.statement_details_menu,
            menu
        )

        menu.findItem(R.id.action_done)
            ?.apply {
                // A custom layout replaces the default Done item so that its container can take
                // the click handler.
                actionView = layoutInflater.inflate(
                    R.layout.layout_menu_done,
                    null
                )

                actionView?.findViewById<View>(R.id.Done_Container)
                    ?.let {
                        ViewHelper.setAccessibilityTitle(it, null)
                        it.setOnClickListener(ClickHandler(this@StatementDetailsActivity, 1))
                    }
            }

        return true
    }

    override fun onPause() {
        super.onPause()

        // The slide-out exit plays only when the activity is really closing. Pausing for another
        // screen keeps the default transition.
        if (isFinishing) {
            overridePendingTransition(
                R.anim.sg_noanim,
                R.anim.slide_out_to_right
            )
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)

        menu.findItem(R.id.action_done)
            .isVisible = true

        return true
    }
    //endregion

    override fun providePcr(): Parcelable {
        // Throws a NullPointerException if the activity was started without this extra.
        return intent.getParcelableExtra<StatementDetailsPcr>("StatementDetailsViewModel_PCR_Key")!!
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

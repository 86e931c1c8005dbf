/*
 * Onboarding screen started from the feed on first use. It binds ActivityFinishViewModel to the
 * onboarding layout and sets a down-arrow up indicator. It closes through FinishActivityAction
 * when the ViewModel's finishActivity event fires, and once finishing, onPause swaps in a fade-out
 * exit.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.atomic.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.notifications.di.NotificationComponentHolder
import cyberel.ui.FinishActivityAction
import app.binding.ScrollButtonBinding
import kotlin.jvm.internal.FunctionAdapter
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.viewmodel.ActivityFinishViewModel

class CybeRelOnboardingActivity : BNZLoggedInActionBarActivity() {

    init {
        // Injected in the constructor so the factory is set before onCreate reads it.
        NotificationComponentHolder.getNotificationComponent().injectCybeRelOnboarding(this)
    }

    public override lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ActivityFinishViewModel
    private lateinit var binding: ScrollButtonBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_atomic_feed_onboarding)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ActivityFinishViewModel::class.java)
        setContentView(binding.root)
        binding.let {
            it.setModel(viewModel)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(nz.co.belretro.droidbanking.R.drawable.sg_icon_arrow_down_dn)
        setActionBarTitle("")
        // Observed with this activity as owner, so the observer gets events only while the
        // activity is started and is removed automatically on destroy.
        viewModel.events.finishActivity.observe(this, OnboardingFunctionObserver(FinishActivityAction(this)))
    }

    override fun onPause() {
        super.onPause()
        // The fade-out applies only when finishing, not when another screen covers this one.
        if(isFinishing) {
            overridePendingTransition(nz.co.belretro.droidbanking.R.anim.sg_noanim,
                    nz.co.belretro.droidbanking.R.anim.sg_fade_out)
        }
    }

    /**
     * Same contract as the feed's FunctionObserver: equality and hash come from the wrapped
     * function, so observers wrapping the same function are equal.
     */
    class OnboardingFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(value: T) = function.invoke(value)

        override fun equals(other: Any?): Boolean =
                other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

        override fun hashCode(): Int = function.hashCode()
    }
}

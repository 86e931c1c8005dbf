/*
 * Hosts the arrears warning view model. It injects a factory on construction, creates the view
 * model in onCreate and attaches it as a lifecycle observer, so the view model's session handle
 * follows this fragment's lifecycle. onCreateView inflates the data-bound layout and lets the
 * title text take taps on spans. onViewCreated wires the one-shot events to activity navigation
 * and transitions, then sets accountHash from the arguments and runs the first refresh.
 */
package nz.co.belretro.droidbanking.telsara.accountdetails.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import accountsummary.AccountSummaryTabbedBundleViewModel
import telsara.databinding.AccountSummaryArrearsWarningBinding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.accountdetails.logic.AccountSummaryArrearsWarningViewModel

class AccountSummaryArrearsWarningFragment : Fragment() {
    private lateinit var binding: AccountSummaryArrearsWarningBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AccountSummaryArrearsWarningViewModel

    init {
        // Injecting in init ensures viewModelFactory is set before onCreate uses it.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = viewModelFactory.create(AccountSummaryArrearsWarningViewModel::class.java)

        // Once attached, the view model's ON_CREATE and ON_DESTROY handlers run with this
        // fragment's lifecycle.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.account_summary_arrears_warning_fragment, container, false)
        binding.viewModel = viewModel
        // Without a link movement method, clickable spans in the text do not receive taps.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        binding.titleText.linksClickable = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.events.startActivity.observe(viewLifecycleOwner) { activity?.startActivity(it) }
        viewModel.events.beginDelayedTransition.observe(viewLifecycleOwner) {
            // The root has no parent until it is attached, and this check avoids casting null.
            if(binding.root.parent != null) {
                TransitionManager.beginDelayedTransition(binding.root.parent as ViewGroup)
            }
        }
        viewModel.events.startActivityForResult.observe(viewLifecycleOwner) { activity?.startActivityForResult(it.first, it.second) }

        // Missing arguments or a missing key give an empty string, so accountHash is always
        // assigned before the refresh below.
        viewModel.accountHash = arguments?.let { AccountSummaryTabbedBundleViewModel(it, 0).getString("accountHash") ?: "" } ?: ""
        // The first refresh covers details that were already loaded before any loaded event
        // arrives.
        viewModel.refreshArrearsWarning()
    }
}

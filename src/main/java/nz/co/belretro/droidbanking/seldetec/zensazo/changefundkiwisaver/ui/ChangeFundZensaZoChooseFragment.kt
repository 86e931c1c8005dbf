/*
 * Builds the fund-choosing screen for a change-fund flow. It inflates a list layout bound to an
 * activity-scoped ChangeFundZensaZoViewModel, fills the header from an HTML string resource, and
 * turns one phrase in it into a link handled by the view model.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding8.ChangeFundListBinding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel
import nz.co.belretro.droidbanking.ui.BNZFragment

class ChangeFundZensaZoChooseFragment : BNZFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ChangeFundZensaZoViewModel
    private lateinit var dataBinding: ChangeFundListBinding

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the activity, so this screen shares one ChangeFundZensaZoViewModel with
        // other fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
                .get(ChangeFundZensaZoViewModel::class.java)
        dataBinding = ChangeFundListBinding.inflate(inflater, container, false)
        dataBinding.fundsRecycler.isNestedScrollingEnabled = true
        dataBinding.fundsRecycler.setUpAdapter(null)
        // The one-argument fromHtml is deprecated on newer Android versions, hence the
        // suppression; it parses the resource's HTML markup into styled text.
        @Suppress("DEPRECATION")
        val formattedDescription = Html.fromHtml(getString(R.string.ChangeFundZensaZo_choose_description_line3))
        dataBinding.headerText.text = formattedDescription
        // LinkMovementMethod makes link spans in the header respond to taps instead of showing as
        // plain styled text.
        dataBinding.headerText.movementMethod = LinkMovementMethod.getInstance()
        val text = getString(R.string.ChangeFundZensaZo_choose_link_text)
        // linkifyText receives the phrase to match and a bound reference, so taps call
        // onLinkWhatKindOfInvestorAmIClicked on this same shared view model.
        dataBinding.headerText.linkifyText(text, viewModel::onLinkWhatKindOfInvestorAmIClicked)
        dataBinding.viewModel = viewModel
        return dataBinding.root
    }
}

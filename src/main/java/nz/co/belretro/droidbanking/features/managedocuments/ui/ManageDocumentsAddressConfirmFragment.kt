/*
 * Shows the address confirmation screen: it builds the view from data binding, attaches a view
 * model from the injected factory, and routes the view model's events to navigation and dialogs.
 * Loading starts right away by pointing the customer details provider at the view model's callback
 * and requesting details. The same load runs again when the change-address screen returns
 * RESULT_OK. A loading-screen event replaces this fragment in the host activity.
 */
package nz.co.belretro.droidbanking.features.managedocuments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import app.managedocuments.ManageDocumentsAddressClickListener
import nz.co.belretro.droidbanking.R
import app.databinding7.ManageDocumentsAddressConfirmFragmentBinding
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import app.alert.ManageDocumentsConfirmViewModel

class ManageDocumentsAddressConfirmFragment : BNZLoggedInFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: ManageDocumentsAddressConfirmFragmentBinding

    lateinit var viewModel: ManageDocumentsConfirmViewModel

    init {
        // Injection runs in the initializer, so viewModelFactory is already set when onCreateView
        // needs it.
        PersonalDaggerHelper.getInjectionComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.manage_documents_address_confirm_fragment,
                null,
                false
        )
        viewModel = ViewModelProvider(this, viewModelFactory).get(ManageDocumentsConfirmViewModel::class.java)
        binding.model = viewModel

        val onClickListener = ManageDocumentsAddressClickListener(this)
        val adapter = ManageDocumentsAddressAdapter(
                context = requireContext(),
                clickListener = onClickListener
        )

        binding.itemList.adapter = adapter
        binding.itemList.addDividerDecoration()

        // Request code 1 is the code that onActivityResult checks to decide whether to reload the
        // customer details.
        viewModel.events.openChangePostalAddress.observe(viewLifecycleOwner, Observer { startForResultEvent ->
            startActivityForResult(startForResultEvent, 1)
        })

        viewModel.events.openContactUs.observe(viewLifecycleOwner, Observer { startEvent ->
            startActivity(startEvent)
        })

        // Only acts when the host is ManageDocumentsActivity; the fragment is replaced rather than
        // stacked, so back navigation does not return here.
        viewModel.events.showLoadingScreen.observe(viewLifecycleOwner, Observer { dto ->
            (activity as? ManageDocumentsActivity)?.let { activity ->
                activity.replaceFragment(ManageDocumentsLoadingFragment.Factory.newInstance(dto!!, null))
            }
        })

        viewModel.events.showAlertDialog.observe(viewLifecycleOwner, Observer { dialogParams ->
            activity?.let {
                val dialogFragment = SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
                dialogFragment.showWithId(it, 1)
            }
        })

        (activity as? ManageDocumentsActivity)?.setStyledTitle(getString(R.string.ManageDocumentsAddressConfirmActionBarTitle), false)

        // loading is set to true before the request starts; setCallback comes before
        // loadCustomerDetails so the result reaches the view model's callback.
        viewModel.loading.set(true)
        val provider = viewModel.customerDetailsRequestProvider
        provider.setCallback(viewModel.customerCallback)
        provider.loadCustomerDetails()

        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with any other request code, or a cancelled change-address screen, leave the
        // displayed details unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            viewModel.loading.set(true)
            val provider = viewModel.customerDetailsRequestProvider
            provider.setCallback(viewModel.customerCallback)
            provider.loadCustomerDetails()
        }
    }

    @SuppressWarnings("unused")
    companion object {
        const val UNSET_ID = 0
    }
}

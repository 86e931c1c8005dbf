package nz.co.belretro.droidbanking.login.slowlogin.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding2.EmailActivationLayoutBinding
import app.di.LoginComponentHolder
import app.login.RequestSmsCodeCoroutine
import app.login.SmsActivationViewModel
import app.login.ui.SmsActivationBindingListener
import app.login.ui.SmsActivationDelayedAction
import app.login.ui.SmsActivationFinishAction
import app.login.ui.SmsActivationHideProgressAction
import app.login.ui.SmsActivationNavigateUpAction
import app.login.ui.SmsActivationShowDialogAction
import app.login.ui.SmsActivationShowDialogSecondAction
import app.login.ui.SmsActivationViewShowAction
import javax.inject.Inject
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.ui.BNZFragment

/**
 * Device activation, step one: the user enters the one-time code the bank sent by SMS. A correct
 * code moves on to the e-mail step (emailFragment).
 */
class SMSActivationFragment : BNZFragment() {

    init {
        // Injection at construction, so viewModelFactory is set before onCreateView reads it.
        LoginComponentHolder.getComponent().injectSmsActivationFragment(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: SmsActivationViewModel
    lateinit var binding: EmailActivationLayoutBinding

    /** Delays the move to the e-mail step; cleared when the user navigates back. */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this, viewModelFactory).get(SmsActivationViewModel::class.java)
        binding = DataBindingUtil.inflate<EmailActivationLayoutBinding>(
            inflater, R.layout.fragment_sms_activation, container, false
        )
        binding.setFormModel(viewModel)

        with(viewModel.events) {
            hideLoadingDialog.observe(viewLifecycleOwner) { SmsActivationHideProgressAction(this@SMSActivationFragment).invoke(null) }
            finishActivity.observe(viewLifecycleOwner, Observer(SmsActivationFinishAction(this@SMSActivationFragment)))
            showErrorDialogWithMessage.observe(viewLifecycleOwner, Observer(SmsActivationShowDialogAction(this@SMSActivationFragment)))
            showErrorDialogWithCallback.observe(viewLifecycleOwner, Observer(SmsActivationShowDialogSecondAction(this@SMSActivationFragment)))
            showEmailScreen.observe(viewLifecycleOwner, Observer(SmsActivationDelayedAction(this@SMSActivationFragment)))
            navigateBack.observe(viewLifecycleOwner, Observer(SmsActivationNavigateUpAction(this@SMSActivationFragment)))
            showTickAnimation.observe(viewLifecycleOwner, Observer(SmsActivationBindingListener(this@SMSActivationFragment)))
            hideKeyboard.observe(viewLifecycleOwner, Observer(SmsActivationViewShowAction(this@SMSActivationFragment)))
            resetSmsCode.observe(viewLifecycleOwner) { binding.formCell.clearText() }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.navigateBack.value = true
            }
        })

        if (savedInstanceState == null) {
            // This screen shows the inline form, so the view model drives formState rather than dialogs.
            viewModel.isActivated = true
            viewModel.formState.codeCell.text.addOnPropertyChangedCallback(viewModel.smsFieldCallback)
            // The line under the message names the number the code went to, from the stored registration details
            // (as the e-mail step names its address).
            viewModel.sentCode.set(viewModel.mibAuthenticationProvider.getRegistrationDetails()?.mobileNumber.orEmpty())
            // Ask the bank to send the one-time code. The code's fields wait (loading) until the bank has answered with
            // the step the code is checked against; onRetry shows them.
            viewModel.formState.loading.set(true)
            viewModel.scope.launch(block = RequestSmsCodeCoroutine(viewModel))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }
}

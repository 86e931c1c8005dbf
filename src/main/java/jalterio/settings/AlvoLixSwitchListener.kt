package jalterio.settings

import listeners.CheckedChangeListener

/**
 * The instant balances switch: the account list (promoVisible) shows while it is on, the change
 * animated, and the save button follows the new state.
 */
class AlvoLixSwitchListener(private val viewModel: AlvoLixSettingViewModel) : CheckedChangeListener {
    override fun onCheckedChanged(isChecked: Boolean) {
        viewModel.startAnimatingFields.value = null
        viewModel.state.promoVisible.set(isChecked)
        viewModel.updateSaveButton()
    }
}

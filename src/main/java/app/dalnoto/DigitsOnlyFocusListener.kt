package app.dalnoto

import android.view.View
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.util.StringUtil

/**
 * Checks if particulars are empty and shows an error if so.
 * Also shows a message informing the user that the field will only accept digits
 */
class DigitsOnlyFocusListener(private val viewModel: DalnoToCreateViewModel) : View.OnFocusChangeListener {
  override fun onFocusChange(v: View, hasFocus: Boolean) {
    val app = viewModel.app
    val messageView = viewModel.clipboardDataProvider
    if (hasFocus) {
      // Nothing here resets this flag. accountNumberCallback shows the empty-particulars warning
      // only once it is set.
      viewModel.particularsFocused = true
      messageView.showMessage(app.getString(R.string.DigitsOnlyCharacterSet))
    } else {
      if (StringUtil.isBlank(viewModel.dataBinding.particularsCell.value.get())) {
        viewModel.dataBinding.particularsCell.errorText.set(app.getString(R.string.StatementDetails_DefaultWarning))
      }
      // The digits-only hint is dismissed on every focus loss, whether or not the warning was set.
      messageView.dismiss()
    }
  }
}

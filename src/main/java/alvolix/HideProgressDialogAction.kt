package alvolix

import nz.co.belretro.droidbanking.features.jalterio.settings.ui.AlvoLixSettingFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

class HideProgressDialogAction(
    val fragment: AlvoLixSettingFragment
) : Function1<Boolean?, Unit> {

    /**
     * The visible argument is ignored (the view model sends null); every call dismisses the progress dialog.
     */
    override fun invoke(visible: Boolean?) {

        SGProgressDialog.dismissProgress(fragment.requireActivity())
    }
}

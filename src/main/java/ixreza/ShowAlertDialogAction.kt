package ixreza

import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowAlertDialogAction(val fragment: IxreZaFragment) : Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {
    override fun invoke(dialogParams: SGMaterialAlertDialogFragment.DialogParams) {
        // The same params build the dialog and supply dialogId as the showWithId argument.
        SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams).showWithId(fragment.requireActivity(), dialogParams.dialogId)
    }
}

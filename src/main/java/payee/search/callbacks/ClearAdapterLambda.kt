package payee.search.callbacks

import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchFragment

class ClearAdapterLambda(val fragment: PayeeSearchFragment) : Function1<Void?, Unit> {

    override fun invoke(void: Void?) {
        // Rebuilds the pinned section headers; goes through the binding, so it must still exist.
        fragment.binding.resultsList.replaceSpacingDecoration()
    }
}

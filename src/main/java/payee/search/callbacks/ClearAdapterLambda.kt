package payee.search.callbacks

import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchFragment

class ClearAdapterLambda(val fragment: PayeeSearchFragment) : Function1<Void?, Unit> {

    override fun invoke(void: Void?) {
        // Goes through the binding, so the view binding must still exist.
        fragment.binding.adapter.clear()
    }
}

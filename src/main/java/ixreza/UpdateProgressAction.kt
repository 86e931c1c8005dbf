/*
 * Sends the progress value to the imageView's setImageRes; a null value throws at the !!
 * assertion.
 */
package ixreza

import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment

class UpdateProgressAction(val fragment: IxreZaFragment) : Function1<Int?, Unit> {
    override fun invoke(progress: Int?) {
        fragment.binding.imageView.setImageRes(progress!!)
    }
}

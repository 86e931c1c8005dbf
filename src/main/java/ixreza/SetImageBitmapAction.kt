/*
 * Passes the given bitmap, which may be null, straight to the binding's imageView.
 */
package ixreza

import android.graphics.Bitmap
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment

class SetImageBitmapAction(val fragment: IxreZaFragment) : Function1<Bitmap?, Unit> {
    override fun invoke(bitmap: Bitmap?) {
        fragment.binding.imageView.setImageBitmap(bitmap)
    }
}

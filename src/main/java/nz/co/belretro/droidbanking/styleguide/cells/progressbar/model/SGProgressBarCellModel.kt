/*
 * Holds the observable state that a progress-bar cell binds to: a fraction, an icon, two colour
 * resources and a completion flag. A callback on progress clamps every write into the range 0 to 1
 * and sets complete from the result. As a result, complete is true only when progress is exactly
 * 1.
 */
package nz.co.belretro.droidbanking.styleguide.cells.progressbar.model

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SGProgressBarCellModel : SGCellModel() {
    val progress = ObservableFloat()
    val iconResId = ObservableInt(R.drawable.ic_goal)
    val disabledColorResId = ObservableInt(R.color.SG_DN_Card_Disabled)
    val progressColorResId = ObservableInt(R.color.SG_Wasabi)
    val complete = ObservableBoolean(false)

    init {
        progress.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                // Writing from inside the callback fires it again only if the clamped value
                // differs. For example, set(1.4f) becomes 1f and the nested call sees 1f
                // unchanged. set(-0.2f) becomes 0f, which leaves complete false.
                progress.set(progress.get().coerceIn(0f, 1f))
                complete.set(progress.get() == 1f)
            }
        })
    }

    override fun getViewType(): Int = 39
}

/*
 * Mirrors the view model's observable title into the fragment: any property change on the observed
 * object passes the current title, or an empty string if null, to setTitle.
 */
package app.modulenotfound

import androidx.databinding.Observable
import nz.co.belretro.droidbanking.modules.ui.ModuleNotFoundFenleToFragment

class ModuleNotFoundPropertyObserver(private val fragment: ModuleNotFoundFenleToFragment) :
        Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        val observerTitle = fragment.viewModel.title.get() ?: ""
        fragment.setTitle(observerTitle)
    }

}

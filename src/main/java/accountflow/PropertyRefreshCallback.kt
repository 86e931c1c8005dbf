/*
 * Refreshes the host view's menu whenever any observed data-binding property changes, whichever
 * property it was.
 */
package accountflow

import androidx.databinding.Observable

class PropertyRefreshCallback(private val host: AccountOpeningPresenter) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        host.view.refreshMenu()
    }
}

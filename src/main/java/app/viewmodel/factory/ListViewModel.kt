package app.viewmodel.factory

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import app.media.ImageLoader
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * The account list sheet of a mandatory notification: the accounts it shows and the cells built
 * for them (state.items, bound to the sheet's list).
 */
class ListViewModel(app: Application, val imageLoader: ImageLoader) : AndroidViewModel(app) {

    class ListState {
        @JvmField val items = ObservableArrayList<SGCellModel>()
    }

    @JvmField val state = ListState()

    val accounts = ArrayList<Account>()

    /** The application, for the sheet's strings. */
    val context: Application get() = getApplication()
}

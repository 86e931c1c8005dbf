package placeholder

import androidx.databinding.Observable
import nz.co.belretro.droidbanking.telsara.placeholder.ui.PlaceholderActivity

/**
 * Updates the {@link PlaceholderActivity} title when the title of its {@link
 * PlaceholderViewModel} changes
 */
class PlaceholderTitleCallback constructor(private val activity: PlaceholderActivity) :
    Observable.OnPropertyChangedCallback() {
  /**
   * Ignores which property changed and always re-reads the view model's title.
   */
  override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
    val title = activity.viewModel.title.get()
    // A null title becomes an empty string, so the activity never gets null.
    activity.title = if (title == null) "" else title
  }
}

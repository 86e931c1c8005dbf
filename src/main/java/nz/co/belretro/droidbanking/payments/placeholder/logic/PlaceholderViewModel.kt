/*
 * Supplies the title for a placeholder screen. When the lifecycle owner is created, the view model
 * reads the owner's PlaceholderArguments. If the feature name is empty, it uses the payments title
 * string instead. It then publishes the title both to a data-binding field and as a one-shot
 * LiveData event.
 */
package nz.co.belretro.droidbanking.payments.placeholder.logic

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.module.ModuleArguments
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import timber.log.Timber

class PlaceholderViewModel(private val app: Application) :
    AndroidViewModel(app), DefaultLifecycleObserver {

  data class Events(
      val screenTitle: LiveData<String>
  )

  val observables = ObservableHolder()
  private val screenTitleSource = SingleLiveEvent<String>()
  val events = Events(screenTitleSource)

  class ObservableHolder {

    val titleField = ObservableField<String>()
  }

  override fun onCreate(owner: LifecycleOwner) {
    // The owner must implement ModuleArguments; any other owner throws before a title is set.
    if (owner !is ModuleArguments) {
      throw IllegalArgumentException("Unexpected owner ${owner::class.java.simpleName}, expecting an instance of HasFeatureArguments")
    }
    var title = (owner.getFeatureArguments() as PaymentsAddressable.PlaceholderArguments).featureName
    val logger = Timber.Forest
    logger.tag("PlaceholderViewModel")
    logger.d("Displaying fragment for feature '$title'")
    if (title.isEmpty()) {
      title = app.getString(R.string.title_payments)
    }
    observables.titleField.set(title)
    // titleField feeds the layout, while this event reaches observers such as the fragment, which
    // passes it to setTitle.
    screenTitleSource.value = title
  }
}

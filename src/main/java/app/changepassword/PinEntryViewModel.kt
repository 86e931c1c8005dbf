/*
 * Backs a device PIN entry screen built on the style-guide pin pad: the pad's listener updates the
 * title as the user enters, re-enters or resets the PIN, and a verified PIN is returned as an
 * extra on a new empty intent through the finishWithResult event.
 */
package app.changepassword

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.styleguide.pinpad.PinPadListenerAdapter
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class PinEntryViewModel(
    private val app: Application,
    private val androidFrameworkClassFactory: AndroidFacade,

    ) : AndroidViewModel(app) {

    private val resultIntent = SingleLiveEvent<Intent>()

    val events = Events(resultIntent)

    @JvmField val binding = DataBinding().apply {
        title.set(app.getString(R.string.PinConfiguration_DevicePinLabel))

        with(pinPadModel) {
            // The pad's own title is hidden; the screen shows the title field instead.
            titleModel.visible.set(false)

            listener = object : PinPadListenerAdapter() {
                override fun onPinVerified(successfulPin: String) {
                    resultIntent.value = androidFrameworkClassFactory.newEmptyIntent().apply {
                        // The PIN goes under the same PIAPR extra key that
                        // PinInputResultContract.parseResult reads.
                        putExtra("PIAPR", successfulPin)
                    }
                }

                override fun onFirstPinEntered(firstPin: String) {
                    // After the first entry the title asks for the PIN again; onPinReset restores
                    // the initial label.
                    title.set(app.getString(R.string.PinConfiguration_DevicePinReenterLabel))
                }

                override fun onPinReset() {
                    title.set(app.getString(R.string.PinConfiguration_DevicePinLabel))
                }
            }
        }
    }

    data class DataBinding(

        @JvmField val pinPadModel: SGPinPadModel = SGPinPadModel(),
        @JvmField val title: ObservableField<String> = ObservableField("")
    )

    data class Events(

        val finishWithResult: LiveData<Intent>
    )
}

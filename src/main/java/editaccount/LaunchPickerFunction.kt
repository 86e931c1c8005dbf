/*
 * A callback that ignores its argument and starts the fragment's image picker launcher with a null
 * input.
 */
package editaccount

import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountFragmentV2

internal class LaunchPickerFunction(private val fragment: EditAccountFragmentV2) : Function1<Void?, Unit> {

    override fun invoke(v: Void?) {
        fragment.imagePickerLauncher.launch(null)
    }
}

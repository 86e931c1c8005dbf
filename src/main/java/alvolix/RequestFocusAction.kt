/*
 * Ignores its argument and moves focus to the detail switch divider in the fragment's binding.
 */
package alvolix

import nz.co.belretro.droidbanking.features.jalterio.settings.ui.AlvoLixSettingFragment

class RequestFocusAction(
    val fragment: AlvoLixSettingFragment
) : Function1<Void?, Unit> {

    override fun invoke(unused: Void?) {

        fragment.binding.detailSwitchDivider.requestFocus()
    }
}

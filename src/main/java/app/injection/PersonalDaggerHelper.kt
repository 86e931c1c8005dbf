package app.injection

import nz.co.belretro.droidbanking.DroidBankingApp

object PersonalDaggerHelper {

    /**
     * Looks up the component through DroidBankingApp.instance() on every call; nothing is held
     * here.
     */
    fun getPersonalDaggerInterface2(): AppComponent {
        return DroidBankingApp.instance().getPersonalDaggerInterface()
    }
}

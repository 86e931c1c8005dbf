package postapi

import app.android.AndroidFacade
import nz.co.belretro.droidbanking.features.nzpostapi.models.PostApiConfigurationDTO
import nz.co.belretro.droidbanking.util.BundleWrapper

/**
 * Stores post api configuration data as a serializable entry of the wrapped bundle.
 */
class ConfigurationStore constructor(androidFrameworkClassFactory: AndroidFacade) :
    BundleWrapper(androidFrameworkClassFactory) {

    /**
     * A null configuration is accepted. getConfiguration returns null whenever the bundle yields
     * null for PACBWCD.
     */
    fun setConfiguration(configurations: PostApiConfigurationDTO?) = putSerializable(PACBWCD, configurations)
    fun getConfiguration() = getSerializable(PACBWCD) as PostApiConfigurationDTO?

    companion object {
        private const val PACBWCD = "PACBWCD"
    }
}

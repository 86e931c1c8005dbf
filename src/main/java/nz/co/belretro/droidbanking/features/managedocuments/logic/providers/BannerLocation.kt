package nz.co.belretro.droidbanking.features.managedocuments.logic.providers

/** Where the manage documents banner is shown; the dismiss event is logged per location. */
enum class BannerLocation {
    DOCUMENTS,
    CARDS,
    ACCOUNT_DETAILS
}

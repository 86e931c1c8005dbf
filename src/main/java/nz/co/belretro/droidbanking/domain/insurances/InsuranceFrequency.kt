package nz.co.belretro.droidbanking.domain.insurances

/** How often an insurance premium is paid. */
enum class InsuranceFrequency {
    FORTNIGHTLY,
    MONTHLY,
    ANNUALLY,
}

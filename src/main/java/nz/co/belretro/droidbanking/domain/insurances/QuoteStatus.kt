package nz.co.belretro.droidbanking.domain.insurances

/** Where an insurance quote stands. */
enum class QuoteStatus {
    OPEN,
    ACCEPTED,
    EXPIRED,
}

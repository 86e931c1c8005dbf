package nz.co.belretro.droidbanking.domain.insurances

/** Where an insurance policy stands. */
enum class PolicyStatus {
    ACTIVE,
    PENDING,
    LAPSED,
    CANCELLED,
}

package nz.co.belretro.droidbanking.domain.insurances

/** The kind of insurance a policy or quote is for. */
enum class Product {
    HOME_INSURANCE,
    MOTOR_INSURANCE,
    LANDLORD_INSURANCE,
    UNKNOWN,
}

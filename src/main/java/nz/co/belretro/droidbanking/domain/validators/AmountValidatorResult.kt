package nz.co.belretro.droidbanking.domain.validators

/** The outcome of checking a typed amount against its limits. */
enum class AmountValidatorResult {
    OK,
    INVALID_INPUT,
    UNDER_MIN_LIMIT,
    OVER_MAX_LIMIT,
}

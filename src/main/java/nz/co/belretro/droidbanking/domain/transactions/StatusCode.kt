package nz.co.belretro.droidbanking.domain.transactions

/** Where a transaction is in processing: held (pending), posted, or settled. */
enum class StatusCode {
    HOLD,
    POSTED,
    SETTLED,
}

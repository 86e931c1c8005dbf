package nz.co.belretro.droidbanking.util

/** Compares two optional texts of a transaction, a missing one counting as empty. */
object StringMatch {
    @JvmStatic
    fun matches(first: String?, second: String?): Boolean = first.orEmpty() == second.orEmpty()
}

/*
 * Describes how a currency's amounts are written (code, name, separators, fraction digits and
 * prefix or suffix) as a Serializable value, with an NZD instance that also serves as DEFAULT.
 */
package app.currency2

import java.io.Serializable

data class Currency(
    @JvmField val code: String,
    @JvmField val name: String,
    @JvmField val decimalSeparator: Char,
    @JvmField val groupingSeparator: Char,
    @JvmField val fractionDigits: Int,
    @JvmField val prefix: String,
    @JvmField val suffix: String,
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances readable while the fields stay
         * compatible.
         */
        private const val serialVersionUID = 1492878849583951060L
        @JvmField
        val NZD = Currency(
            code = "NZD",
            name = "New Zealand Dollar",
            decimalSeparator = ',',
            groupingSeparator = '.',
            fractionDigits = 2,
            prefix = "$",
            suffix = ""
        )


        @JvmField
        val DEFAULT = NZD

        /**
         * A currency with no code, name or symbols, for an account whose currency code is blank.
         */
        @JvmField
        val EMPTY = Currency("", "", ',', '.', 2, "", "")
    }

    /**
     * Yields only the code, e.g. "NZD", instead of the data-class form listing every field.
     */
    override fun toString() = code

}

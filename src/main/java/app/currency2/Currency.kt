package app.currency2

import java.io.Serializable

data class Currency(
    val code: String,
    val name: String,
    val decimalSeparator: Char,
    val groupingSeparator: Char,
    val fractionDigits: Int,
    val prefix: String,
    val suffix: String,
) : Serializable {
    companion object {
        /**
         * Fixed so serialized instances stay readable after the class changes.
         */
        private const val serialVersionUID = 1492878849583951060L
        val NZD = Currency(
            code = "NZD",
            name = "New Zealand Dollar",
            decimalSeparator = ',',
            groupingSeparator = '.',
            fractionDigits = 2,
            prefix = "$",
            suffix = ""
        )


        /**
         * Fallback currency; the same instance as NZD.
         */
        val DEFAULT = NZD
    }

    override fun toString() = code

}

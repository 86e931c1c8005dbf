package app.login

import app.results.StringUtils

object AmountFormatter {
    @JvmStatic
    fun format(amount: String): String {
        // Replace every '*' with a bullet and remove all spaces
        val result = StringUtils.replace(
            StringUtils.replace(
                amount,
                "*",
                "\u2022",
                false
            ),
            " ",
            "",
            false
        )

        // Insert a non-breaking space before every third character while at least three characters remain
        val formattedResult = StringBuilder()
        val whitespaceLength = 3
        result.forEachIndexed { index, character ->
            if (index != 0 && index % whitespaceLength == 0 && result.length - index >= whitespaceLength) {
                formattedResult.append("\u00a0")
            }
            formattedResult.append(character)
        }
        return formattedResult.toString()
    }
}

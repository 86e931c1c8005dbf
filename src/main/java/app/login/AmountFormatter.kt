package app.login

object AmountFormatter {
    @JvmStatic
    fun format(amount: String): String {
        // Replace every '*' with a bullet and remove all spaces
        val result = amount.replace("*", "\u2022", false).replace(" ", "", false)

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

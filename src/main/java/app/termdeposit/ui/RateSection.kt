package app.termdeposit.ui

/** The tabs of the rate step: featured rates, short terms and long terms. */
enum class RateSection {
    Featured,
    ShortTerm,
    LongTerm,
}

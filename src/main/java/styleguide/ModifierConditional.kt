package styleguide

import androidx.compose.ui.Modifier

/**
 * Extension function that lets you decide to conditionally apply a modifier.
 */
fun Modifier.conditional(
    conditionalCheck: Boolean,
    thisModifier: Modifier.() -> Modifier,
): Modifier {
    return if (conditionalCheck) {
        // The lambda receives a bare Modifier and its result is appended, so it never sees the
        // receiver chain.
        then(thisModifier(Modifier))
    } else {
        this
    }
}

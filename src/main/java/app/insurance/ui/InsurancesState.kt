/*
 * Describes the insurance screen as loaded with a styled heading and help text, or empty.
 */
package app.insurance.ui

import androidx.compose.ui.text.AnnotatedString

sealed interface InsurancesState {
    data class InsurancesStateLoaded(val heading: AnnotatedString, val help: AnnotatedString) : InsurancesState {
        /**
         * Prints as InsurancesState(...) rather than using the data class name.
         */
        override fun toString(): String = "InsurancesState(heading=" + heading + ", help=" + help + ")"
    }

    object InsurancesStateEmpty : InsurancesState
}

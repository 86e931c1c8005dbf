/*
 * Groups the insurance screen's tap callbacks; each one defaults to a shared no-op object, so
 * callers override only what they handle.
 */
package app.insurance.ui

import androidx.compose.ui.text.AnnotatedString

data class InsurancesInteractions(val onInfoTap: (AnnotatedString) -> Unit = OnInfoTapAction, val onCardTap: () -> Unit = NoOpCardTapAction,
val onTravelLinkTapped: () -> Unit = NoOpTravelLinkTapAction, val onLifePhoneTapped: () -> Unit = NoOpLifePhoneTapAction, val onOtherLinkTapped: () -> Unit = NoOpOtherLinkTapAction)

/*
 * Builds a styled AnnotatedString from a template and its argument strings.
 */
package app.deliveryoptions;

import androidx.compose.ui.text.AnnotatedString;

public interface DeliveryTextFormatter {
    AnnotatedString format(String template, String... vararg);
}

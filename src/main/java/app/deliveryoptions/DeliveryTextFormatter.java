package app.deliveryoptions;

import androidx.compose.ui.text.AnnotatedString;

public interface DeliveryTextFormatter {
    /**
     * Takes zero or more arguments after the template.
     */
    AnnotatedString format2(String template, String... vararg);
}

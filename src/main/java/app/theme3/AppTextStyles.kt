package app.theme3

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The app's text styles by role, taken from a Material 3 type scale: titles and headings from the
 * title sizes, running text from the body sizes, labels and buttons from labelLarge, small print
 * (captions, supporting and error text) from bodySmall, emphasis as bold body text.
 */
class AppTextStyles(typography: Typography) {
    val titleLarge: TextStyle = typography.titleLarge
    val title: TextStyle = typography.titleMedium
    val titleStyle: TextStyle = title
    val heading: TextStyle = title
    val headingStyle: TextStyle = title
    val headline: TextStyle = typography.headlineSmall
    val headlineStyle: TextStyle = headline

    val bodyLarge: TextStyle = typography.bodyLarge
    val bodyMedium: TextStyle = typography.bodyMedium
    val bodySmall: TextStyle = typography.bodySmall
    val body: TextStyle = bodyMedium
    val bodyStyle: TextStyle = bodyMedium
    val text: TextStyle = bodyMedium
    val textStyle: TextStyle = bodyMedium
    val message: TextStyle = bodyMedium
    val n: TextStyle = bodyMedium
    val valueStyle: TextStyle = bodyMedium
    val input: TextStyle = bodyLarge
    val placeholder: TextStyle = bodyLarge
    val placeholderStyle: TextStyle = bodyLarge

    val emphasis: TextStyle = bodyMedium.copy(fontWeight = FontWeight.Bold)
    val messageEmphasis: TextStyle = emphasis
    val highlightStyle: TextStyle = emphasis

    val label: TextStyle = typography.labelLarge
    val labelStyle: TextStyle = label
    val sectionLabel: TextStyle = label
    val sectionHeader: TextStyle = label
    val tabText: TextStyle = label
    val menuItemTextStyle: TextStyle = label
    val buttonLabel: TextStyle = label

    val caption: TextStyle = bodySmall
    val supporting: TextStyle = bodySmall
    val helper: TextStyle = bodySmall
    val supportingStyle: TextStyle = bodySmall
    val supportingText: TextStyle = bodySmall
    val subtitleStyle: TextStyle = bodySmall
    val progressText: TextStyle = bodySmall
    val errorText: TextStyle = bodySmall
    val errorStyle: TextStyle = bodySmall
}

/*
 * Describes a secure message sub-topic by string resource ids and subject settings, and builds its
 * display label in a given locale. formatLabel picks the text by subjectType: SUB_TOPIC gives only
 * the label, TOPIC_AND_SUB_TOPIC joins topic and label with one space, and any other subject type
 * gives an empty string. By default the subject is not editable and no account type is attached.
 */
package app.securemessage.model

import android.content.Context
import androidx.annotation.StringRes
import app.extensions.getLocalizedString
import java.io.Serializable
import java.util.Locale
import nz.co.belretro.droidbanking.contact.alrolia.common.models.SecureMessageAccountType
import nz.co.belretro.droidbanking.contact.alrolia.common.models.SecureMessageSubjectType

data class SecureMessageSubTopic(
        @StringRes val topicRes: Int,
        @StringRes val labelRes: Int,
        val subjectEditable: Boolean = false,
        val subjectType: SecureMessageSubjectType = SecureMessageSubjectType.SUB_TOPIC,
        val accountType: SecureMessageAccountType = SecureMessageAccountType.NONE
): Serializable {

    fun formatLabel(context: Context, locale: Locale): String {
                return when (subjectType) {
                    SecureMessageSubjectType.SUB_TOPIC -> context.getLocalizedString(labelRes, locale)
                    SecureMessageSubjectType.TOPIC_AND_SUB_TOPIC -> "${context.getLocalizedString(topicRes, locale)} ${context.getLocalizedString(labelRes, locale)}"
                    else -> ""
                }
    }
}

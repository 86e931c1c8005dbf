package nz.co.belretro.droidbanking.contact.alrolia.common.models

/**
 * How the subject of a new secure message is made from the chosen sub-topic: the sub-topic label
 * alone, the topic and sub-topic labels together, or a subject the customer types.
 */
enum class SecureMessageSubjectType {
    SUB_TOPIC,
    TOPIC_AND_SUB_TOPIC,
    CUSTOM
}

package nz.co.belretro.droidbanking.features.mobilenetguard.logic

/**
 * Channel that raised an approval request: a card purchase (3DS), phone banking, the contact
 * centre, internet banking or an open-banking provider.
 */
enum class MCASAuthType {
    THREE_DOMAIN_SECURE,
    PHONE_BANKING,
    CONTACT_CENTRE,
    RETAIL_BANKING,
    OPEN_BANKING
}

package nz.co.belretro.droidbanking.contact.alrolia.list.logic

/**
 * Which list of secure messages a list tab shows: received messages or messages the customer sent.
 */
enum class AlroLiaListMode {
    Inbox,
    Sent
}

/*
 * Provides a SecureMessageStore whose live data starts as empty lists, a zero count and not
 * loading. Its clear, delete, save, refresh and invalidate calls all throw
 * IllegalArgumentException.
 */
package app.ralvoria

import androidx.lifecycle.MutableLiveData
import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage

// Read-only store backed by empty data; every mutating operation is rejected.
class EmptyAlroLiaSessionRepository : SecureMessageStore {
    /**
     * This throws rather than doing nothing, so callers must not clear the empty store.
     */
    override fun clear() {
        throw IllegalArgumentException()
    }

    /**
     * Each call returns the same shared instance, so every observer sees one count that starts at
     * zero.
     */
    override fun getUnreadCountLiveData(): MutableLiveData<Int> {
        return count
    }

    override fun getMessagesLiveData(): MutableLiveData<List<SecureMessage>> {
        return messages
    }

    override fun deleteMessage(message: SecureMessage) {
        throw IllegalArgumentException()
    }

    override fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return loading
    }

    override fun saveMessage(oldSecureMessage: SecureMessage) {
        throw IllegalArgumentException()
    }

    override fun refresh() {
        throw IllegalArgumentException()
    }

    /**
     * Archived messages come from the pinnedMessages field, which starts as an empty list.
     */
    override fun getArchivedMessagesLiveData(): MutableLiveData<List<SecureMessage>> {
        return pinnedMessages
    }

    override fun invalidate() {
        throw IllegalArgumentException()
    }

    @JvmField
    val messages = MutableLiveData(emptyList<SecureMessage>())

    @JvmField
    val pinnedMessages = MutableLiveData(emptyList<SecureMessage>())

    @JvmField
    val count = MutableLiveData(0)

    @JvmField
    val loading = MutableLiveData(false)

}

/*
 * Keeps secure messages in memory as LiveData: a main list, a second list that is exposed as the
 * archived list, an unread count and a loading flag. saveMessage and deleteMessage rewrite both
 * lists by messageId. refresh recomputes the unread count from the archived list alone. clear and
 * invalidate reset the lists and the loading flag but leave the unread count as it was, so refresh
 * should follow them if the count must change.
 */
package nz.co.belretro.droidbanking.contact.alrolia.common.session

import androidx.lifecycle.MutableLiveData
import app.contactus.di.ContactUsComponentHolder
import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage
import app.ralvoria.SecureMessageStore

class AlroLiaSessionRepository : SecureMessageStore {

    private val messages = MutableLiveData<MutableList<SecureMessage>>()

    private val recentMessages = MutableLiveData<MutableList<SecureMessage>>()

    private val unreadCount = MutableLiveData<Int>(0)

    private val loading = MutableLiveData<Boolean>(false)

    init {
        // Accessed for its side effect only; the value is not kept
        ContactUsComponentHolder.component
    }

    /**
     * postValue lets this reset run from any thread; the new values are applied later on the main
     * thread.
     */
    override fun clear() {
        loading.postValue(false)
        messages.postValue(arrayListOf())
        recentMessages.postValue(arrayListOf())
    }

    override fun getUnreadCountLiveData() = unreadCount

    override fun getMessagesLiveData() = messages

    /**
     * Replaces every entry with the same messageId in both lists; with no match the contents stay
     * the same, and a null list stays null.
     */
    override fun saveMessage(updatedMessage: SecureMessage) {

        messages.value =
                messages.value?.map {
                    if (it.messageId == updatedMessage.messageId) {
                        updatedMessage
                    } else {
                        it
                    }
                } as ArrayList<SecureMessage>?

        recentMessages.value =
                recentMessages.value?.map {
                    if (it.messageId == updatedMessage.messageId) {
                        updatedMessage
                    } else {
                        it
                    }
                } as ArrayList<SecureMessage>?

    }

    override fun getLoadingLiveData() = loading

    /**
     * Removes all entries with that messageId from both lists, duplicates included; a null list
     * stays null.
     */
    override fun deleteMessage(oldSecureMessage: SecureMessage) {

        messages.value =
                messages.value?.filter {
                    it.messageId != oldSecureMessage.messageId
                } as ArrayList<SecureMessage>?

        recentMessages.value =
                recentMessages.value?.filter {
                    it.messageId != oldSecureMessage.messageId
                } as? ArrayList

    }

    override fun refresh() {
        // Counts only archived entries whose hasBeenRead is false, e.g. three messages with one
        // unread gives 1; a null list gives 0.
        unreadCount.value = recentMessages.value?.count { it.hasBeenRead == false } ?: 0
    }

    override fun getArchivedMessagesLiveData(): MutableLiveData<MutableList<SecureMessage>> {
        return recentMessages
    }

    /**
     * Same reset as clear, but set synchronously, so it must run on the main thread.
     */
    override fun invalidate() {
        loading.value = false
        messages.value = arrayListOf()
        recentMessages.value = arrayListOf()
    }


}

package app.ralvoria;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage;

/**
 * Repository interface for Secure Message operations.
 * Provides access to store and retrieve secure messages.
 */
public interface SecureMessageStore {
    /**
     * The live data holders are mutable, so any holder of this store can post to them.
     */
    MutableLiveData<Integer> getUnreadCountLiveData();

    /**
     * Active and archived messages live in separate lists.
     */
    MutableLiveData<List<SecureMessage>> getMessagesLiveData();

    void deleteMessage(SecureMessage message);

    MutableLiveData<Boolean> getLoadingLiveData();

    void saveMessage(SecureMessage message);

    void refresh();

    MutableLiveData<List<SecureMessage>> getArchivedMessagesLiveData();

    void invalidate();

    void clear();
}

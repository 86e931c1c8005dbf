package app.ralvoria;

import kotlin.Unit;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage;

/**
 * Defines contract for secure message repository operations
 */
public interface SecureMessageRepository {
    Object fetchInbox(Continuation<? super Unit> continuation);

    Object sendMessage(SecureMessage message, Continuation<? super Unit> continuation);

    /**
     * sendReply and the four-argument sendMessage are the only methods declared to throw IOException.
     */
    Object sendReply(int messageKeyNo, String messageSubject,
                                     String messageText,
                                     Continuation<? super Unit> continuation) throws IOException;

    /**
     * markRead completes with a SecureMessage, and the four-argument sendMessage completes with an Integer;
     * the others complete with Unit.
     */
    Object markRead(SecureMessage message,
                               Continuation<? super SecureMessage> continuation);

    Object fetchUnreadCount(Continuation<? super Unit> continuation);

    Object sendMessage(String topicKey, String messageSubject, String messageText, String relatedAccountNumber,
                                       Continuation<? super Integer> continuation) throws IOException;
}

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
     * The two attachment calls are the only methods declared to throw IOException.
     */
    Object uploadAttachment(int statusCode, String boundary,
                                     String filePath,
                                     Continuation<? super Unit> continuation) throws IOException;

    /**
     * markRead completes with a SecureMessage, and downloadAttachment completes with an Integer;
     * the others complete with Unit.
     */
    Object markRead(SecureMessage message,
                               Continuation<? super SecureMessage> continuation);

    Object fetchUnreadCount(Continuation<? super Unit> continuation);

    Object downloadAttachment(String mobileToken, String email, String attachmentId, String attachmentType,
                                       Continuation<? super Integer> continuation) throws IOException;
}

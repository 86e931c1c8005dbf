package app.ralvoria;

import hc.r_2;

import java.io.IOException;

import lc.d;

import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage;

/**
 * Defines contract for secure message repository operations
 */
public interface SecureMessageRepository {
    Object fetchInbox(d<? super r_2> continuation);

    Object sendMessage(SecureMessage message, d<? super r_2> continuation);

    /**
     * The two attachment calls are the only methods declared to throw IOException.
     */
    Object uploadAttachment(int statusCode, String boundary,
                                     String filePath,
                                     d<? super r_2> continuation) throws IOException;

    /**
     * markRead completes with a SecureMessage, and downloadAttachment completes with an Integer;
     * the others complete with r_2.
     */
    Object markRead(SecureMessage message,
                               d<? super SecureMessage> continuation);

    Object fetchUnreadCount(d<? super r_2> continuation);

    Object downloadAttachment(String mobileToken, String email, String attachmentId, String attachmentType,
                                       d<? super Integer> continuation) throws IOException;
}

/*
 * Implements SecureMessageRepository with methods that each throw IllegalArgumentException as soon
 * as they are called, before touching the continuation. No suspend call on it ever completes or
 * suspends, so callers must only reach it where the feature is not used.
 */
package app.ralvoria;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage;

@StabilityInferred(
    parameters = 0
)
public final class UnsupportedSecureMessageRepository implements SecureMessageRepository {
  @Override
  public Object fetchInbox(Continuation<? super Unit> continuation) {
    // The continuation is never resumed; the caller's coroutine receives the exception directly.
    throw new IllegalArgumentException();
  }

  @Override
  public Object sendMessage(SecureMessage message,
      Continuation<? super Unit> continuation) {
    throw new IllegalArgumentException();
  }

  @Override
  public Object sendReply(int mobileToken, String email, String attachmentId,
      Continuation<? super Unit> continuation) {
    throw new IllegalArgumentException();
  }

  @Override
  public Object markRead(SecureMessage message,
      Continuation<? super SecureMessage> continuation) {
    throw new IllegalArgumentException();
  }

  @Override
  public Object fetchUnreadCount(Continuation<? super Unit> continuation) {
    throw new IllegalArgumentException();
  }

  /**
   * Parameter names differ from the interface's; arguments match by position, not by name.
   */
  @Override
  public Object sendMessage(String mobileToken, String email, String attachmentId,
      String attachmentType, Continuation<? super Integer> continuation) {
    throw new IllegalArgumentException();
  }
}

package app.ralvoria;

import androidx.compose.runtime.internal.StabilityInferred;

import hc.r_2;

import lc.d;

import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage;

/**
 * Every method throws IllegalArgumentException at once, without touching the continuation, so no
 * call ever completes.
 */
@StabilityInferred(
    parameters = 0
)
public final class UnsupportedSecureMessageRepository implements SecureMessageRepository {
  @Override
  public Object fetchInbox(d<? super r_2> continuation) {
    throw new IllegalArgumentException();
  }

  @Override
  public Object sendMessage(SecureMessage message,
      d<? super r_2> continuation) {
    throw new IllegalArgumentException();
  }

  /**
   * Parameter names differ from the interface, but the values arrive in the interface's order.
   * This override also drops the IOException declaration.
   */
  @Override
  public Object uploadAttachment(int mobileToken, String email, String attachmentId,
      d<? super r_2> continuation) {
    throw new IllegalArgumentException();
  }

  @Override
  public Object markRead(SecureMessage message,
      d<? super SecureMessage> continuation) {
    throw new IllegalArgumentException();
  }

  @Override
  public Object fetchUnreadCount(d<? super r_2> continuation) {
    throw new IllegalArgumentException();
  }

  @Override
  public Object downloadAttachment(String mobileToken, String email, String attachmentId,
      String attachmentType, d<? super Integer> continuation) {
    throw new IllegalArgumentException();
  }
}

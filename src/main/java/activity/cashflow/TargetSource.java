package activity.cashflow;

public interface TargetSource {
  /**
   * Suspending call that resumes with a TargetsResult through the continuation.
   */
  public abstract Object loadTargets(boolean refresh, kotlin.coroutines.Continuation<? super TargetsResult> continuation);
}

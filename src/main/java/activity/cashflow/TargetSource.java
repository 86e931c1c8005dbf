package activity.cashflow;

public interface TargetSource {
  /**
   * Suspending call that resumes with an ActivityCoreResponseWrapper through the continuation.
   */
  public abstract Object loadTargets(boolean refresh, kotlin.coroutines.Continuation<? super ActivityCoreResponseWrapper> continuation);
}

/*
 * Suspension frame for an AccountStatementsRepository coroutine that resumes by calling
 * fetchStatementsForAccount with itself as the continuation.
 */
package app.statements.providers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.documents.statements.logic.providers.StatementAccountListProvider", f = "StatementAccountListProvider.kt", l = {21, 23}, m = "requestStatementsForAccount")
public final class RequestStatementsForAccountContinuation extends ContinuationImpl {
    // Only result and label are kept here; no locals are saved in this frame.
    public Object result;
    public int label;
    public final AccountStatementsRepository this$0;

    public RequestStatementsForAccountContinuation(AccountStatementsRepository accountStatementsRepository, Continuation<? super RequestStatementsForAccountContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = accountStatementsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is always null on resumption. The set sign bit makes
        // fetchStatementsForAccount continue from label using this frame rather than start again.
        return this.this$0.fetchStatementsForAccount(null, this);
    }
}

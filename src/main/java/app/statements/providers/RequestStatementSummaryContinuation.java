/*
 * Suspension frame for a StatementRelationshipRepository coroutine. On resumption it stores the
 * delivered value and calls fetchStatementRelationships again with itself.
 */
package app.statements.providers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.documents.statements.logic.providers.StatementSummaryProvider", f = "StatementSummaryProvider.kt", l = {21, 23}, m = "requestStatementSummaryInformation")
public final class RequestStatementSummaryContinuation extends ContinuationImpl {
    // Only result and label live here, with no saved locals, so the resumed method keeps nothing
    // else in this frame.
    public Object result;
    public int label;
    public final StatementRelationshipRepository this$0;

    public RequestStatementSummaryContinuation(StatementRelationshipRepository statementRelationshipRepository, Continuation<? super RequestStatementSummaryContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = statementRelationshipRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The set sign bit tells fetchStatementRelationships it is being resumed, so it picks up
        // at the step recorded in label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchStatementRelationships(this);
    }
}

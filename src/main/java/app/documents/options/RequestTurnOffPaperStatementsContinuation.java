/*
 * Kotlin coroutine continuation for DocumentOptionsProvider.requestTurnOffPaperStatements. On
 * resumption, invokeSuspend records the awaited outcome in result and calls that method again with
 * this same object, so it can use label and result to continue from the step where it suspended.
 */
package app.documents.options;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.documents.options.logic.providers.DocumentOptionsProvider", f = "DocumentOptionsProvider.kt", l = {38, 38}, m = "requestTurnOffPaperStatements")
public final class RequestTurnOffPaperStatementsContinuation extends ContinuationImpl {
    public final DocumentOptionsProvider repository;
    public Object result;
    public int label;
    public DocumentOptionsProvider savedRepository;

    public RequestTurnOffPaperStatementsContinuation(DocumentOptionsProvider documentOptionsProvider, Continuation<? super RequestTurnOffPaperStatementsContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = documentOptionsProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Must be set before re-entry. The OR on the next line sets only the sign bit, so a label
        // of 1 becomes 0x80000001 and keeps its step index.
        this.result = obj;
        // marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.repository.requestTurnOffPaperStatements(this);
    }
}

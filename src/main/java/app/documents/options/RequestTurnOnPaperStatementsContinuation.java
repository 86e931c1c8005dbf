/*
 * Kotlin coroutine continuation for DocumentOptionsProvider.requestTurnOnPaperStatements. When
 * resumed, invokeSuspend saves the awaited outcome in result and hands this same object back to
 * that method, which reads label and result to continue after the point where it suspended.
 */
package app.documents.options;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.documents.options.logic.providers.DocumentOptionsProvider", f = "DocumentOptionsProvider.kt", l = {49, 49}, m = "requestTurnOnPaperStatements")
public final class RequestTurnOnPaperStatementsContinuation extends ContinuationImpl {
    public final DocumentOptionsProvider repository;
    public Object result;
    public int label;
    public DocumentOptionsProvider savedRepository;

    public RequestTurnOnPaperStatementsContinuation(DocumentOptionsProvider documentOptionsProvider, Continuation<? super RequestTurnOnPaperStatementsContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = documentOptionsProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saved before re-entry. The OR that follows adds only the sign bit, so label 1 turns into
        // 0x80000001 and the step index in the low bits is kept.
        this.result = obj;
        // marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.repository.requestTurnOnPaperStatements(this);
    }
}

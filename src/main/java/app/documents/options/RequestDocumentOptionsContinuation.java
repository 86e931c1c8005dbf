/*
 * Kotlin coroutine continuation for DocumentOptionsProvider.requestDocumentOptions. When resumed,
 * invokeSuspend keeps the awaited outcome in result and calls that method again with this same
 * object, which reads label and result to carry on where it paused.
 */
package app.documents.options;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.documents.options.logic.providers.DocumentOptionsProvider", f = "DocumentOptionsProvider.kt", l = {27, 27}, m = "requestDocumentOptions")
public final class RequestDocumentOptionsContinuation extends ContinuationImpl {
    public final DocumentOptionsProvider repository;
    public Object result;
    public int label;
    public DocumentOptionsProvider savedRepository;

    public RequestDocumentOptionsContinuation(DocumentOptionsProvider documentOptionsProvider, Continuation<? super RequestDocumentOptionsContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = documentOptionsProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The outcome is stored before re-entry. The following sign-bit OR keeps label's low bits,
        // so label 1 becomes 0x80000001 and the paused step index survives.
        this.result = obj;
        // marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.repository.requestDocumentOptions(this);
    }
}

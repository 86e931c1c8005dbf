/*
 * Kotlin coroutine continuation for DocumentOptionsProvider.updateAlertOptions. On resumption,
 * invokeSuspend keeps the awaited outcome in result and passes this same object back to
 * updateAlertOptions, which uses label and result to continue where it suspended.
 */
package app.documents.options;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.documents.options.logic.providers.DocumentOptionsProvider", f = "DocumentOptionsProvider.kt", l = {60, 60}, m = "updateAlertOptions")
public final class UpdateAlertOptionsContinuation extends ContinuationImpl {
    public final DocumentOptionsProvider repository;
    public Object result;
    public int label;
    public DocumentOptionsProvider savedRepository;

    public UpdateAlertOptionsContinuation(DocumentOptionsProvider documentOptionsProvider, Continuation<? super UpdateAlertOptionsContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = documentOptionsProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry. The sign-bit OR that follows leaves the low bits alone, so label
        // 1 becomes 0x80000001 and the step index is preserved.
        this.result = obj;
        // marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateAlertOptions(null, this);
    }
}

/*
 * Holds the paused state of HttpFetcher's suspending fetch. The fetcher, call and URL fields keep
 * their values across a suspension, while result and label carry the resumed value and the step
 * reached. Resuming calls HttpFetcher.fetch$suspendImpl again with this object.
 */
package app.media.fetch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import okhttp3.Call;
import okhttp3.HttpUrl;

@DebugMetadata(c = "coil.fetch.HttpFetcher", f = "HttpFetcher.kt", l = {125}, m = "fetch$suspendImpl")
public final class HttpFetchContinuation extends ContinuationImpl {
    public final HttpFetcher<Object> owner;
    public HttpFetcher fetcher;
    public Call call;
    public HttpUrl url;
    public Object result;
    public int label;

    public HttpFetchContinuation(HttpFetcher<Object> owner, Continuation<? super HttpFetchContinuation> continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label follows Kotlin's convention for marking a continuation as
        // resumed.
        this.label |= Integer.MIN_VALUE;
        return HttpFetcher.fetch$suspendImpl(this.owner, null, null, this);
    }
}

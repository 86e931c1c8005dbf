package app.repository;

import app.maybe.ApiResult;

import kotlin.coroutines.Continuation;

public interface CardActionApi {

    /**
     * isReversal is a boxed Boolean, so callers may pass null as well as true or false.
     */
    Object submitCardAction(String cardId, String action, java.util.List<String> paramKeys, Boolean isReversal, Continuation<? super ApiResult> continuation);

    Object submitCardUpdate(String cardId, String value, String comment, Continuation<? super ApiResult> continuation);
}

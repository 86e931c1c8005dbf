/*
 * Declares a loadable, observable list of AccountResource items. get and refresh are Kotlin
 * suspend functions seen from Java, so they take a Continuation and return either the result or
 * the coroutine suspension marker. load, invalidate and setObserver are plain synchronous calls.
 */
package app.loader;

import kotlin.Unit;

import app.accounts.AccountResource;
import app.callbacks2.ResultListener;
import app.model.ScreenState;
import app.model4.StableMarker;
import app.payments.newpayment.LoadParams;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface DataSource {
    boolean isLoaded();

    Object get(ScreenState screenState, Continuation<? super AccountResource> continuation) throws Exception;

    ArrayList getItems();

    Object refresh(Continuation<? super Unit> continuation);

    void invalidate();

    void load(ScreenState screenState, LoadParams loadParams);

    void setItems(List<? extends AccountResource> list);

    void setObserver(ResultListener<StableMarker> resultListener);
}

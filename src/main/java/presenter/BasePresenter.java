package presenter;

import android.content.Context;

/**
 * Base of the presenters and view logics: holds the view they report to. Until a view is attached
 * (and after it is detached) the view is a stand-in from ProxyFactory that ignores every call, so
 * a presenter can always call its view.
 */
public class BasePresenter<V> {
    public final Class<V> viewClass;
    public Context context;
    public V view;

    public BasePresenter(Class<V> viewClass) {
        this.viewClass = viewClass;
        this.view = ProxyFactory.create(viewClass, null);
    }

    public BasePresenter(Context context, Class<V> viewClass) {
        this(viewClass);
        this.context = context;
    }

    public void attachView(V view) {
        this.view = view != null ? view : ProxyFactory.create(viewClass, null);
    }

    /** Detaches the view only when it is the one attached, so a late detach from an older screen keeps a newer one. */
    public void detachView(V view) {
        if (this.view == view) {
            clearView();
        }
    }

    public void clearView() {
        this.view = ProxyFactory.create(viewClass, null);
    }
}

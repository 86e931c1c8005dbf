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
    /** The same object as view: providers built on this class call the view their listener. */
    public V listener;

    public BasePresenter(Class<V> viewClass) {
        this.viewClass = viewClass;
        this.view = ProxyFactory.create(viewClass, null);
        this.listener = this.view;
    }

    public BasePresenter(Context context, Class<V> viewClass) {
        this(viewClass);
        this.context = context;
    }

    public void attachView(V view) {
        this.view = view != null ? view : ProxyFactory.create(viewClass, null);
        this.listener = this.view;
    }

    /** Providers take their listener the way screens attach a view. */
    public void addListener(V listener) {
        attachView(listener);
    }

    public void detachView() {
        clearView();
    }

    /** Detaches the view only when it is the one attached, so a late detach from an older screen keeps a newer one. */
    public void detachView(V view) {
        if (this.view == view) {
            clearView();
        }
    }

    public void clearView() {
        this.view = ProxyFactory.create(viewClass, null);
        this.listener = this.view;
        onDetached();
    }

    /** Lets the presenter go when its screen ends; subclasses stop their own work as well. */
    public void disconnect() {
        clearSubscriptions();
    }

    /** Stops results reaching the screen: the view is let go. */
    public void clearSubscriptions() {
        clearView();
    }

    /** Shows a message on the view as an alert with an OK button (the code and the two flags are the alert's look). */
    public void showMessage(String message, int iconRes, boolean cancelable, boolean useDarkTheme) {
        if (view instanceof View) {
            ((View) view).showAlert(message, context.getString(nz.co.belretro.droidbanking.R.string.OK));
        }
    }

    /** The screen is showing again; the view stays attached. */
    public void onViewResumed() {
    }

    /** The screen has ended: the view is let go. */
    public void onViewDestroyed() {
        clearView();
    }

    /** Called once the view has been let go. */
    protected void onDetached() {
    }

    /** What every view of these presenters can show. */
    public interface View {
        void showAlert(String message, String buttonText);

        /** A fatal error; a view with no screen of its own for it shows it as an alert. */
        default void showFatalError(int code, String message) {
            showAlert(message, null);
        }
    }
}

/*
 * Binds the connections settings activity layout, which has a linear layout container and a web
 * view. Construction maps the two view slots, clears the container's binding tag and marks a full
 * rebind. No observables are registered, so onFieldChange returns false and executeBindings only
 * resets the dirty flags.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.session3.SessionCookieViewModel;
import nz.co.belretro.droidbanking.R;

public final class ConnectionsSettingsActivityBindingImpl extends ConnectionsSettingsActivityBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Zero after executeBindings; invalidateAll sets bit 1 to mark pending work, which
     * hasPendingBindings reports.
     */
    public long dirtyFlags;

    static {
        // The web view is found by its id into slot 1 rather than by a binding tag, so the
        // constructor leaves its tag alone.
        viewIdMap.put(R.id.web_view, 1);
    }

    public ConnectionsSettingsActivityBindingImpl(Object bindingComp, View root, LinearLayout container, WebView web) {
        super(bindingComp, root, container, web);
    }
    public ConnectionsSettingsActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Two view slots: 0 is the root container and 1 the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    // The views of connections_settings_activity, by slot; those with binding tags have them cleared.
    private ConnectionsSettingsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (LinearLayout) bindings[0], (WebView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void refresh() {}

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // requestRebind schedules executeBindings for later rather than running it inline.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Variable id 6 is accepted and reported as set; any other id returns false.
        if (6 == variableId) {
            SessionCookieViewModel viewModel = (SessionCookieViewModel) variable;
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}

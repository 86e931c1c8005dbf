/*
 * Concrete binding for the web view screen. It finds the WebView by id, passes it to
 * WebViewBinding and clears the root tag, but binds no data, so its rebind cycle only sets and
 * clears dirtyFlags. setVariable accepts id 7 when the value is a WebViewActivity or null.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.WebViewActivity;

public final class WebViewBindingImpl extends WebViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The WebView is looked up by id into slot 1; slot 0 of the two slots holds the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.WebViewActivity_WebView, 1);
    }

    /**
     * Begins at -1 and is replaced by 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public WebViewBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view,
            mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (WebView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // A single flag value, which executeBindings resets to 0 without inspecting it.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value that is not a WebViewActivity throws ClassCastException; null passes the cast
        // and the method still returns true.
        if (7 == variableId) {
            // the variable is only type-checked, not stored
            WebViewActivity activity = (WebViewActivity) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}

/*
 * Abstract binding for the manage-documents loading fragment layout. It exposes its SGStatusPanel
 * and holds a bindable DocumentsLoadingViewLogic.ObservableStrings status model. A subclass
 * implements setStatusModel to feed the panel, and either inflate overload builds the binding from
 * the layout.
 */
package app.databinding7;

import nz.co.belretro.droidbanking.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alert.DocumentsLoadingViewLogic;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class ManageDocumentsLoadingFragmentBinding extends ViewDataBinding {

    public static final int defaultId;
    @NonNull
    public final SGStatusPanel statusPanel;
    @Bindable
    public DocumentsLoadingViewLogic.ObservableStrings statusModel;

    static {
        defaultId = 0;
    }

    public ManageDocumentsLoadingFragmentBinding(Object bindingComponent, View root, SGStatusPanel statusPanel) {
        // Two observable slots are reserved for change listeners in the base class.
        super(bindingComponent, root, 2);
        this.statusPanel = statusPanel;
    }

    public abstract void setStatusModel(@Nullable DocumentsLoadingViewLogic.ObservableStrings statusModel);

    @NonNull
    public static ManageDocumentsLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.manage_documents_loading_fragment with the default binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.manage_documents_loading_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ManageDocumentsLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the view gets no parent layout params and is not attached, so
        // the caller must add or return the root view itself.
        return inflate(inflater, null, false);
    }
}

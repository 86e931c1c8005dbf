/*
 * Abstract binding for the documents menu fragment layout. It exposes its SGRecyclerView and holds
 * a bindable ManagedDocumentsPresenter as the list model. A subclass implements setListModel to
 * drive the list from the presenter, and inflate creates the binding from
 * R.layout.documents_menu_fragment.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import managedocuments.ManagedDocumentsPresenter;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public static final int defaultId;
    @Bindable
    public ManagedDocumentsPresenter listModel;
    @NonNull
    public final SGRecyclerView recyclerView;

    static {
        defaultId = 0;
    }

    public RecyclerListBinding(Object bindingComponent, View root, SGRecyclerView recyclerView) {
        // Four observable slots are reserved in the base class.
        super(bindingComponent, root, 4);
        this.recyclerView = recyclerView;
    }

    public abstract void setListModel(@Nullable ManagedDocumentsPresenter listModel);

    @androidx.annotation.NonNull
    public static RecyclerListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and forwards root and attachToRoot to the inflater
        // unchanged.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.documents_menu_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

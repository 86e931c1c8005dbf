/*
 * Declares the binding for the term deposit certificates layout. It keeps the bindable view model
 * and the recycler and status panel views, and leaves setViewModel to a subclass. inflate builds
 * an instance from the layout using the default binding component.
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

import nz.co.belretro.droidbanking.features.documents.drameza.logic.TermDepositCertificatesViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class TermDepositCertificatesBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   @Bindable
   public TermDepositCertificatesViewModel viewModel;
   @NonNull
   public final SGRecyclerView recyclerView;
   @NonNull
   public final SGStatusPanel statusPanel;

   static {
      DEFAULT_VALUE = 0;
   }

   public TermDepositCertificatesBinding(Object bindingComponent, View root, SGRecyclerView recyclerView, SGStatusPanel statusPanel) {
      // The 4 tells ViewDataBinding how many observable fields a subclass may register, that is,
      // local field ids 0 to 3.
      super(bindingComponent, root, 4);
      this.recyclerView = recyclerView;
      this.statusPanel = statusPanel;
   }

   public abstract void setViewModel(@Nullable TermDepositCertificatesViewModel viewModel);

    /**
     * inflateInternal inflates the layout and returns its binding; attachToRoot decides whether
     * the inflated view is added to root.
     */
    @NonNull
    public static TermDepositCertificatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.term_deposit_certificates_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}

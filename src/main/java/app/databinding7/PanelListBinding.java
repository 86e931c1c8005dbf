/*
 * Binds the tax certificate list layout. inflate builds the view tree from
 * fragment_tax_certificate_list and returns the generated binding for it. That binding's setModel
 * implementation supplies the logic that ties a TaxCertificateListViewModel to the item list and
 * status panel.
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

import app.panel.TaxCertificateListViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class PanelListBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull
  public final SGRecyclerView itemList;
  @NonNull
  public final SGStatusPanel statusPanel;
  @Bindable
  public TaxCertificateListViewModel model;

  static {
    DEFAULT_VALUE = 0;
  }

  public PanelListBinding(Object _bindingComponent, View _root, SGRecyclerView itemList, SGStatusPanel statusPanel) {
    // Four observable-listener slots are reserved for the subclass.
    super(_bindingComponent, _root, 4);
    this.itemList = itemList;
    this.statusPanel = statusPanel;
  }

  public abstract void setModel(@Nullable TaxCertificateListViewModel model);

    @NonNull
    public static PanelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. root gives layout parameters to the inflated view
        // and receives it as a child only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tax_certificate_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Abstract binding base with no views or variables; it only forwards the root view and observable
 * slot count to its superclass.
 */
package app.databinding7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AccountSummaryToolbarBinding extends ViewDataBinding {

    public AccountSummaryToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);}
}

/*
 * Reuses the custom web form fragment and takes its view logic from the personal Dagger component,
 * so this fragment differs from its base only in the logic it gets.
 */
package nz.co.belretro.droidbanking.features.salesonline.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import app.injection.PersonalDaggerHelper;

import nz.co.belretro.droidbanking.features.customwwwform.logic.CustomWwwFormViewLogic;
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormFragment;

@StabilityInferred(parameters = 0)
public final class SalesOnlineFragment extends CustomWwwFormFragment {

    @Override
    public final CustomWwwFormViewLogic createLogic() {
        return PersonalDaggerHelper.getComponent().salesOnlineViewLogic();
    }
}

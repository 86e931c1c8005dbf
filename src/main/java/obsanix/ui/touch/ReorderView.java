package obsanix.ui.touch;

import java.util.List;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public interface ReorderView {
   /**
    * The reordered cells, header and spacer included.
    */
   void setAccounts(List<SGCellModel> accounts);
}

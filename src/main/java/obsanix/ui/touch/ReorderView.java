package obsanix.ui.touch;

import java.util.ArrayList;

public interface ReorderView {
   /**
    * The raw ArrayList means element types are not checked when compiling.
    */
   void setAccounts(ArrayList accounts);
}

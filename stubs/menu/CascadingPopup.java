// Stand-in for the menu library's cascading popup.
package menu;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

public final class CascadingPopup {
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final ArrayList<ShownMenu> shownMenus = new ArrayList<>();
}

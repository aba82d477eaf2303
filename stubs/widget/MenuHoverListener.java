// Stand-in for the menu library's item hover listener.
package widget;

import menu.MenuEntry;
import menu.MenuModel;

public interface MenuHoverListener {
  void onHoverEnter(MenuModel menu, MenuEntry item);

  void onHoverExit(MenuModel menu, MenuEntry item);
}

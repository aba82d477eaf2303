// Stand-in for a delayed menu action: closes the deeper menu, then performs the hovered item.
package actions;

import menu.MenuEntry;
import menu.MenuModel;
import menu.ShownMenu;

public final class DeferredAction implements Runnable {
  private final ShownMenu next;
  private final MenuEntry item;
  private final MenuModel menu;

  public DeferredAction(Object owner, ShownMenu next, MenuEntry item, MenuModel menu, int kind) {
    this.next = next;
    this.item = item;
    this.menu = menu;
  }

  @Override
  public void run() {
    if (next != null) {
      next.menu.close();
    }
    menu.performItemAction(item);
  }
}

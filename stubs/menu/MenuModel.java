// Stand-in for the menu library's menu.
package menu;

public interface MenuModel {
  void close();

  void performItemAction(MenuEntry item);
}

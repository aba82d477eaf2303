// Stand-in for the menu library's record of a menu on screen.
package menu;

public final class ShownMenu {
  public MenuModel menu;
}

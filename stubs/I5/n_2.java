// Stand-in for a list view over an array (short name n_2).
package I5;

import java.util.AbstractList;

public final class n_2 extends AbstractList<Object> {
  private final Object[] items;

  public n_2(Object[] items) {
    this.items = items;
  }

  @Override
  public Object get(int index) {
    return items[index];
  }

  @Override
  public int size() {
    return items.length;
  }
}

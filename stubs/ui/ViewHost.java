// Stand-in for a component that may hold a view.
package ui;

import android.view.View;

public class ViewHost {
  public View view;
}

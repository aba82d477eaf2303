// Stand-in for a test on views.
package view;

import android.view.View;

public interface ViewMatcher {
  boolean matchesViewClass(View view);
}

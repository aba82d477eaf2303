// Stand-in for Sentry's view hierarchy builder: d makes a node for a view, a adds its child views' nodes.
package io.sentry.android.core;

import android.view.View;
import android.view.ViewGroup;
import io.sentry.protocol.G_2;
import java.util.List;

public final class ViewHierarchyEventProcessor {
  public static G_2 d(View view) {
    return new G_2(view.getClass().getName());
  }

  public static void a(View view, G_2 node, List<?> rootViews) {
    if (!(view instanceof ViewGroup)) {
      return;
    }
    ViewGroup group = (ViewGroup) view;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      G_2 childNode = d(child);
      node.children.add(childNode);
      a(child, childNode, rootViews);
    }
  }
}

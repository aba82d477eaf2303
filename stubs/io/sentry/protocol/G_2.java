// Stand-in for Sentry's view hierarchy node (short name G_2): a view type and its child nodes.
package io.sentry.protocol;

import java.util.ArrayList;
import java.util.List;

public final class G_2 {
  public final String type;
  public final List<G_2> children = new ArrayList<>();

  public G_2(String type) {
    this.type = type;
  }
}

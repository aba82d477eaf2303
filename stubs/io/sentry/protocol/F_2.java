// Stand-in for Sentry's view hierarchy (short name F_2): a rendering system and its windows.
package io.sentry.protocol;

import java.util.List;

public final class F_2 {
  private final String renderingSystem;
  private final List<G_2> windows;

  public F_2(String renderingSystem, List<G_2> windows) {
    this.renderingSystem = renderingSystem;
    this.windows = windows;
  }
}

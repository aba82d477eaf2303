// Stand-in for Sentry's stack trace (short name y_2).
package io.sentry.protocol;

import java.util.List;

public final class y_2 {
  private final List<?> frames;
  public Boolean c;

  public y_2(List<?> frames) {
    this.frames = frames;
  }
}

// Stand-in for Sentry's serializable-object interface (short name y0_2).
package io.sentry;

public interface y0_2 {
  void serialize(V0_2 writer, ILogger logger);
}

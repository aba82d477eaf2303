// Stand-in for a Sentry check interface (short name j0_2).
package io.sentry;

public interface j0_2 {
  boolean d();
}

// Stand-in for Sentry's scope callback interface (short name o1_2).
package io.sentry;

public interface o1_2 {
  void d(V_2 scope);
}

// Stand-in for Sentry's lazy value supplier interface (short name c_2).
package io.sentry.util;

public interface c_2 {
  Object f();
}

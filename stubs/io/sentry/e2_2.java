// Stand-in for Sentry's scope-hook consumer interface (short name e2_2).
package io.sentry;

import hooks.ScopeHook;

public interface e2_2 {
  void e(ScopeHook hook);
}

// Stand-in for a hook applied to a Sentry scope, identified by its kind.
package hooks;

public final class ScopeHook {
  public final int kind;

  public ScopeHook(int kind) {
    this.kind = kind;
  }
}

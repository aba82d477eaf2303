// Stand-in for a transaction callback a gesture listener registers on a scope.
package source;

import io.sentry.V_2;
import io.sentry.android.core.internal.gestures.e;

public final class TransactionCallback {
  private final int kind;
  private final e listener;
  private final V_2 scope;

  public TransactionCallback(int kind, e listener, V_2 scope) {
    this.kind = kind;
    this.listener = listener;
    this.scope = scope;
  }
}

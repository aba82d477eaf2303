// Stand-in for Sentry's scope (short name V_2): holds the session, screen, replay id, hook and transaction callbacks.
package io.sentry;

import hooks.ScopeHook;
import java.util.ArrayList;
import java.util.List;
import source.TransactionCallback;

public class V_2 {
  private v2_2 session;
  private String screen;
  private String replayId;
  private ScopeHook hook;
  private final List<TransactionCallback> callbacks = new ArrayList<>();

  public v2_2 H() {
    return session;
  }

  public void C(TransactionCallback callback) {
    callbacks.add(callback);
  }

  public void R(String screen) {
    this.screen = screen;
  }

  public String B() {
    return screen;
  }

  public void r(String replayId) {
    this.replayId = replayId;
  }

  public void S(ScopeHook hook) {
    this.hook = hook;
  }
}

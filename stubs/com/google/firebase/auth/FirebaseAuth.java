// Stand-in for Firebase Auth: one instance per app, with no auth server behind it.
package com.google.firebase.auth;

import appinit.AppRegistry;
import authapi.ActionCodeConfig;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseAuth {
  private static final Map<AppRegistry, FirebaseAuth> INSTANCES = new ConcurrentHashMap<>();
  public final AppRegistry a;
  public final Backend e = new Backend();
  public String i;

  private FirebaseAuth(AppRegistry app) {
    a = app;
  }

  public static FirebaseAuth getInstance(AppRegistry app) {
    return INSTANCES.computeIfAbsent(app, FirebaseAuth::new);
  }

  public static final class Backend {
    public Object zza(AppRegistry app, ActionCodeConfig config, String token) {
      // Every request fails at once here; real Firebase Auth sends it to its server.
      throw new UnsupportedOperationException("No auth server to send the request to");
    }
  }
}

// Stand-in for a Play services multi-role helper (short name G_2): provider source and stack frame lister.
package com.google.android.gms.common.api.internal;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import fallback.DefaultProviderSource;
import security.provider.ProviderOperation;
import security.provider.ProviderSource;

public final class G_2 implements ProviderSource {
  private final Object target;
  private final int kind;

  public G_2(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public Object createProvider() throws GeneralSecurityException {
    return new DefaultProviderSource((ProviderOperation) target, kind).createProvider();
  }

  public ArrayList<StackTraceElement> Q(StackTraceElement[] frames, boolean unhandled) {
    return frames == null || frames.length == 0 ? null : new ArrayList<>(Arrays.asList(frames));
  }
}

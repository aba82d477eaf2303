// Stand-in for Play services' string argument checks (short name G_2).
package com.google.android.gms.common.internal;

public final class G_2 {
  public static String g(String value) {
    if (value == null || value.isEmpty()) {
      throw new IllegalArgumentException("Given String is empty or null");
    }
    return value;
  }

  public static String d(String value) {
    if (value == null) {
      throw new NullPointerException("null reference");
    }
    return value;
  }
}

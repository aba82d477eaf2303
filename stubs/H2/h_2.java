// Stand-in for a result helper (short name h_2): R fails a pending result with an error.
package H2;

import f5.w_2;

public final class h_2 {
  public static void R(w_2 result, Exception error) {
    result.a(error);
  }
}

// Stand-in for Sentry's exception mechanism (short name k_2).
package io.sentry.protocol;

public final class k_2 {
  public String a;
  public Boolean d;
  public Integer h;
  public Integer i;
}

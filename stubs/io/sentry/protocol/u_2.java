// Stand-in for Sentry's SDK package record (short name u_2).
package io.sentry.protocol;

public final class u_2 {
  private final String name;
  private final String version;

  public u_2(String name, String version) {
    this.name = name;
    this.version = version;
  }
}

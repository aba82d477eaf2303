// Stand-in for Sentry's object writer interface (short name V0_2).
package io.sentry;

public interface V0_2 {
  V0_2 B(String name);

  V0_2 C(boolean value);

  V0_2 F();

  void H(String indent);

  V0_2 g(long value);

  V0_2 i(Number value);

  V0_2 j(double value);

  V0_2 k();

  V0_2 m(String value);

  V0_2 q();

  void r(boolean lenient);

  V0_2 s(ILogger logger, Object value);

  V0_2 u(Boolean value);

  String w();
}

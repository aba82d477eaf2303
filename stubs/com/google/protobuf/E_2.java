// Stand-in for protobuf's generated message base (short name E_2).
package com.google.protobuf;

public abstract class E_2 extends a_2 {
  public abstract int c(m0_2 schema);

  public abstract Object h(int method);
}

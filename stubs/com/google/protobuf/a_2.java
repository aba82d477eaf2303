// Stand-in for protobuf's abstract message (short name a_2).
package com.google.protobuf;

import java.io.IOException;

public abstract class a_2 {
  public abstract byte[] d();

  public abstract void e(q_2 output) throws IOException;
}

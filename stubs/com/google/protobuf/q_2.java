// Stand-in for protobuf's output stream over a byte array slice (short name q_2).
package com.google.protobuf;

public final class q_2 {
  public final byte[] buffer;
  public int position;
  public final int limit;

  public q_2(byte[] buffer, int offset, int length) {
    this.buffer = buffer;
    this.position = offset;
    this.limit = offset + length;
  }

  public int a0() {
    return limit - position;
  }
}

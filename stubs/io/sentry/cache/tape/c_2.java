// Stand-in for the file-backed tape object queue (short name c_2): a queue file plus its converter.
package io.sentry.cache.tape;

import serialization.QueueConverter;

public final class c_2 implements d_2 {
  private final g_2 file;
  private final QueueConverter converter;

  public c_2(g_2 file, QueueConverter converter) {
    this.file = file;
    this.converter = converter;
  }
}

// Stand-in for the tape queue file (short name g_2): an open file holding at most a given number of elements.
package io.sentry.cache.tape;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class g_2 {
  private final File file;
  private final RandomAccessFile raf;
  private final int maxElements;

  public g_2(File file, RandomAccessFile raf, int maxElements) {
    this.file = file;
    this.raf = raf;
    this.maxElements = maxElements;
  }

  /** Opens the file for reading and writing, creating it if missing. */
  public static RandomAccessFile c(File file) throws IOException {
    return new RandomAccessFile(file, "rwd");
  }
}

package proto.io;

import com.google.protobuf.E_2;
import com.google.protobuf.a_2;
import com.google.protobuf.m0_2;
import com.google.protobuf.q_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import w5.G_2;

/**
 * An {@link InputStream} that wraps a message that has not been serialized into a
 * {@code byte[]} yet.
 */
public final class ProtoInputStream extends InputStream implements G_2 {

  public ByteArrayInputStream buffered;

  /** The backing message. This should get set to null after its serialized. */
  public a_2 message;

  public final m0_2 schema;

  public ProtoInputStream(a_2 message, m0_2 schema) {
    this.message = message;
    this.schema = schema;
  }

  /**
   * Returns an estimate of the number of bytes that can be read from this input stream without
   * blocking.
   */
  @Override
  public final int available() {
    if (message != null) {
      // While unserialized, the count comes from the message, so all of it counts as readable.
      return ((E_2) message).c(null);
    }
    if (buffered != null) {
      return buffered.available();
    }
    return 0;
  }

  /**
   * Reads the next byte of data, or returns {@code -1} at the end of the stream.
   */
  @Override
  public final int read() {
    if (message != null) {
      // The first single-byte read serializes the whole message once; later reads come from the
      // buffer.
      buffered = new ByteArrayInputStream(message.d());
      message = null;
    }
    if (buffered != null) {
      return buffered.read();
    }

    return -1;
  }

  /**
   * Reads up to {@code len} bytes into {@code b} starting at {@code off}, or returns {@code -1}
   * at the end of the stream.
   */
  @Override
  public final int read(byte[] b, int off, int len) throws IOException {
    if (message != null) {
      int size = ((E_2) message).c(null);
      // An empty message ends the stream at once.
      if (size == 0) {
        message = null;
        buffered = null;
        return -1;
      }

      // When the caller's buffer holds the whole message, it is serialized straight into it with
      // no copy: size 120, len 4096 writes 120 bytes at off and returns 120.
      if (len >= size) {
        // This is the only case we can shortcut, otherwise we must copy into a ByteArrayInputStream
        // Just serialize directly to this buffer and return the result.
        q_2 cos = new q_2(b, off, size);
        message.e(cos);
        if (cos.a0() != 0) {
          throw new IllegalStateException("Did not write as much data as expected.");
        }
        message = null;
        buffered = null;
        return size;
      } else {
        // A shorter len serializes into a buffer so that partial reads can continue from it.
        buffered = new ByteArrayInputStream(message.d());
        message = null;
      }
    }

    if (buffered != null) {
      return buffered.read(b, off, len);
    }

    // Once both fields are null the stream stays at end and keeps returning -1.
    return -1;
  }
}

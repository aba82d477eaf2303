package proto.io;

import com.google.protobuf.E_2;
import com.google.protobuf.m0_2;

/**
 * Holds a default message instance together with its schema.
 */
public final class MessageHolder {
  /** Thread-local slot shared by all holders. */
  public static final ThreadLocal threadCache = new ThreadLocal<>();

  public final E_2 defaultInstance;
  public final m0_2 schema;

  public MessageHolder(E_2 defaultInstance) {
    F2.b_2.A(defaultInstance, "defaultInstance cannot be null");
    this.defaultInstance = defaultInstance;
    // The schema is taken from the default instance once, at construction.
    this.schema = (m0_2) defaultInstance.h(7);
    // The field is final and set only here, so it is -1 for every holder.
    this.cachedSize = -1;
  }

  public final int cachedSize;
}

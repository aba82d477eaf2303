// Stand-in for the converter that turns queued scope values to and from bytes for an owner.
package serialization;

public final class QueueConverter {
  private final Object owner;
  private final int kind;

  public QueueConverter(Object owner, int kind) {
    this.owner = owner;
    this.kind = kind;
  }
}

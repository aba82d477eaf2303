// Stand-in for a consumer of items.
package common;

public interface ItemConsumer {
  void accept(Object item);
}

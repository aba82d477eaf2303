// Stand-in for a consumer of bytes stamped with a time.
package common;

public interface TimedBytesConsumer {
  void onEvent(long timeMicros, ByteReader data);
}

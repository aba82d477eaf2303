// Stand-in for an event delivered to one listener.
package event;

public interface ListenerEvent {
  void invoke(Object listener);
}

// Stand-in for a reference to the player engine.
package wiring;

public final class EngineRef {
  public Object engine;
}

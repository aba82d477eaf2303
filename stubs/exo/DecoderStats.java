// Stand-in for decoder buffer counters.
package exo;

public final class DecoderStats {
  public int droppedBufferCount;
  public int renderedBufferCount;
}

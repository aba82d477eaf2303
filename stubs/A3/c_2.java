// Stand-in for Media3's muxer options (short name c_2): keeps the value it is given.
package A3;

public final class c_2 {
  public final int value;

  public c_2(int value) {
    this.value = value;
  }
}

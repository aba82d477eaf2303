// Stand-in for Media3's progress holder: the percentage a progress query fills in.
package androidx.media3.transformer;

public final class ProgressHolder {
  public int progress;
}

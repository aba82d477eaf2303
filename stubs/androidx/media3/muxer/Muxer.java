// Stand-in for Media3's muxer type; only its factory is named here.
package androidx.media3.muxer;

public interface Muxer {
  interface Factory {}
}

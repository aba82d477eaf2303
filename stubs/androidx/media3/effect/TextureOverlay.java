// Stand-in for Media3's overlay base class.
package androidx.media3.effect;

public abstract class TextureOverlay {}

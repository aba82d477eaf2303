// Stand-in for Media3's audio processor type (AndroidX Media3 is not served here).
package androidx.media3.common.audio;

public interface AudioProcessor {}

// Stand-in for Media3's video effect marker (AndroidX Media3 is not served here).
package androidx.media3.common;

public interface Effect {}

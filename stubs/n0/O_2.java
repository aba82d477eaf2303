// Stand-in for Media3's frame-dropping effect (short name O_2), applied to sources above 60 fps.
package n0;

import androidx.media3.common.Effect;

public final class O_2 implements Effect {}

// Stand-in for an activity (short name j_2); reportFullyDrawn comes from Activity.
package d;

import android.app.Activity;

public class j_2 extends Activity {}

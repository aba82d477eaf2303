// Stand-in for the compat library's EditText.
package widget;

import android.content.Context;
import android.widget.EditText;

public class CompatEditText extends EditText {
  public CompatEditText(Context context) {
    super(context);
  }
}

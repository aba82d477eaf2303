// Stand-in for the emoji library's EditText helper.
package emojiedit;

import support.EmojiHelperImpl;
import widget.CompatEditText;

public final class EmojiEditHelper {
  public final EmojiHelperImpl impl;

  public EmojiEditHelper(CompatEditText editText) {
    impl = new EmojiHelperImpl(editText);
  }
}

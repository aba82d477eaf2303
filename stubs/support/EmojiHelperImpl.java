// Stand-in for the emoji library's helper implementation, owning the text watcher.
package support;

import emojitext.EmojiWatcher;
import widget.CompatEditText;

public final class EmojiHelperImpl {
  public final EmojiWatcher textWatcher;

  public EmojiHelperImpl(CompatEditText editText) {
    textWatcher = new EmojiWatcher(editText);
  }
}

// Stand-in for the emoji library's text watcher state.
package emojitext;

import emojicompat.EmojiRegistry;
import widget.CompatEditText;

public final class EmojiWatcher {
  public final CompatEditText editText;
  public boolean enabled = true;
  public InitListener initCallback;

  public EmojiWatcher(CompatEditText editText) {
    this.editText = editText;
  }

  public static void processOnEnable(CompatEditText editText, int loadState) {
    if (loadState == EmojiRegistry.LOADED && editText != null) {
      editText.setText(editText.getText());
    }
  }
}

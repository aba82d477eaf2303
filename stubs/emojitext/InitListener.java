// Stand-in for the emoji library's init callback.
package emojitext;

public interface InitListener {}

// Stand-in for the emoji library's singleton; no emoji data is ever loaded here.
package emojicompat;

import emojitext.InitListener;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiRegistry {
  public static final int LOADED = 1;
  private static final EmojiRegistry INSTANCE = new EmojiRegistry();
  public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
  public final Set<InitListener> initCallbacks = new HashSet<>();
  private int loadState;

  /**
   * Returns the instance even before any setup, whereas EmojiCompat.get() then throws
   * IllegalStateException.
   */
  public static EmojiRegistry get() {
    return INSTANCE;
  }

  public int getLoadState() {
    lock.readLock().lock();
    try {
      return loadState;
    } finally {
      lock.readLock().unlock();
    }
  }
}

// Stand-in for the player engine: its task executor and current media info.
package engine;

import java.util.concurrent.Executor;
import player.MediaInfo;

public class PlayerEngine {
  public Executor executor;
  public MediaInfo mediaInfo;
}

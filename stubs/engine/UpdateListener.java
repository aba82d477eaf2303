// Stand-in for the interface that hands player updates to the engine.
package engine;

import player.PlayerUpdate;

public interface UpdateListener {
  void dispatchTask(PlayerUpdate update);
}

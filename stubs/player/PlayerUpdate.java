// Stand-in for an update applied to the player engine.
package player;

import engine.PlayerEngine;

public interface PlayerUpdate {
  void apply(PlayerEngine engine);
}

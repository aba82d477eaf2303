// Stand-in for the parts a player is built from.
package exo;

import engine.PlayerEngine;

public final class PlayerComponents {
  public PlayerEngine player;
}

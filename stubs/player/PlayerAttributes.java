// Stand-in for the player's attributes.
package player;

public final class PlayerAttributes {}

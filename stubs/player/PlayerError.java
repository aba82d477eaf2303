// Stand-in for an error the player reports.
package player;

public final class PlayerError {}

// Stand-in for the player's media information.
package player;

public final class MediaInfo {}

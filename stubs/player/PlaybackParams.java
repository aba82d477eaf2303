// Stand-in for the player's playback parameters.
package player;

public final class PlaybackParams {}

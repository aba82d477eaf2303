// Stand-in for the player's listener interface.
package player;

import captions.CaptionGroup;
import collect.ImmutableItems;

public interface PlayerListener {
  void onMediaInfoChanged(MediaInfo info);

  void onAttributesChanged(PlayerAttributes attributes);

  void onCaptions(CaptionGroup captions);

  void onPlaybackParamsChanged(PlaybackParams params);

  void onItemsChanged(ImmutableItems items);
}

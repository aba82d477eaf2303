// Stand-in for Media3's sequence: items played one after another, with the track types it carries.
package androidx.media3.transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class EditedMediaItemSequence {
  public final Set<Integer> trackTypes;
  public final List<EditedMediaItem> items;

  private EditedMediaItemSequence(Set<Integer> trackTypes, List<EditedMediaItem> items) {
    this.trackTypes = trackTypes;
    this.items = items;
  }

  public static final class Builder {
    private final Set<Integer> trackTypes;
    private final List<EditedMediaItem> items = new ArrayList<>();

    public Builder(Set<Integer> trackTypes) {
      this.trackTypes = trackTypes;
    }

    public Builder addItems(List<EditedMediaItem> items) {
      this.items.addAll(items);
      return this;
    }

    /**
     * This stub builds a sequence with no items, which Media3 rejects.
     */
    public EditedMediaItemSequence build() {
      return new EditedMediaItemSequence(trackTypes, new ArrayList<>(items));
    }
  }
}

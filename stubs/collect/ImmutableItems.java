// Stand-in for an immutable list of player items.
package collect;

public final class ImmutableItems {}

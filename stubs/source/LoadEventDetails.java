// Stand-in for the details of a media load event.
package source;

public final class LoadEventDetails {}

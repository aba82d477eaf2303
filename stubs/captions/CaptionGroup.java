// Stand-in for a group of captions shown together.
package captions;

public final class CaptionGroup {}

// Stand-in for the time stamp of an analytics event.
package analytics;

public final class EventTimestamp {}

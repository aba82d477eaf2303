// Stand-in for a fragment hosted on a screen.
package ui;

public class HostFragment {}

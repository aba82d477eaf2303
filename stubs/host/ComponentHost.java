// Stand-in for the host of lifecycle-aware components.
package host;

public class ComponentHost {}

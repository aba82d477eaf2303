// Stand-in for the builder of Firebase's action code settings.
package authapi;

public final class ActionCodeConfigBuilder {}

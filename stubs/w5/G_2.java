// Stand-in for gRPC's known-length stream marker (short name G_2).
package w5;

public interface G_2 {}

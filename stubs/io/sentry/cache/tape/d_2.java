// Stand-in for the tape object queue type (short name d_2).
package io.sentry.cache.tape;

public interface d_2 {}

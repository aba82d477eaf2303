// Stand-in for the tape queue used when no file can back it (short name b_2).
package io.sentry.cache.tape;

public final class b_2 implements d_2 {}

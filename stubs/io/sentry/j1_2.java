// Stand-in for a Sentry marker interface (short name j1_2); the caller overrides nothing from it.
package io.sentry;

public interface j1_2 {}

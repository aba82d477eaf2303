// Stand-in for Sentry's buffer replay capture strategy (short name g_2).
package io.sentry.android.replay.capture;

public class g_2 extends d_2 {}

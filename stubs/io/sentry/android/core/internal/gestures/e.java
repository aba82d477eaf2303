// Stand-in for Sentry's gesture listener (short name e).
package io.sentry.android.core.internal.gestures;

public class e {}

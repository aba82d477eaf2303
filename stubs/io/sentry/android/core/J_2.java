// Stand-in for a Sentry Android content provider (short name J_2).
package io.sentry.android.core;

import android.content.ContentProvider;

public abstract class J_2 extends ContentProvider {}

// Stand-in for com.google.android.gms.common.util.VisibleForTesting (Play services' marker for
// members widened for tests); it has no effect.
package com.google.android.gms.common.util;

public @interface VisibleForTesting {
}

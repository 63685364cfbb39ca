/*
 * Stand-in for Fabric's start-up call (a crash and analytics service, not rebuilt here): it logs
 * the kits it is given.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
        Log.i("Fabric", "started " + context.getPackageName() + " with " + Arrays.toString(kits));
    }
}

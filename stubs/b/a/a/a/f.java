/*
 * Stand-in for Fabric's start-up call, under the obfuscated name the app calls (a crash and
 * analytics service, not rebuilt here): it logs the kits it is given.
 */
package b.a.a.a;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public final class f {
    private f() {
    }

    public static void a(Context context, Object... kits) {
        Log.i("Fabric", "started " + context.getPackageName() + " with " + Arrays.toString(kits));
    }
}

package support;

import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** What the host gives the app under test: an installed app signature and a running main looper. */
public final class Host {
    /** An installed app is signed; Robolectric's package has no signature until given one. */
    public static void signApp(Context context) {
        // Writes into Robolectric's own package record, so later signature lookups for this app
        // see it.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[]{new Signature("30820122300d06092a864886f70d01010105000382010f00")};
    }

    /** Runs the main looper until a background answer has arrived. */
    public static void until(BooleanSupplier done) {
        // Wall-clock limit of 10 s, since the answer comes from a real thread.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                // The pause lets the background thread progress between looper runs.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

/*
 * Robolectric tests for three small helpers: the MD5 digest, the relative date labels, and looking
 * up a packaged resource by name.
 */
package elvilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.raldeto.maiysdk.util.RelativeDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void md5IsLowerHexAndNullForNothing() {
        // The digest is lowercase hex; both null and empty input give null rather than a digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtil.md5("abc"));
        assertNull(DigestUtil.md5(null));
        assertNull(DigestUtil.md5(""));
    }

    @Test
    public void relativeDateFormatCoversEachRange() {
        long now = System.currentTimeMillis(), s = 1000, m = 60 * s, h = 60 * m, d = 24 * h;
        // Each pair is an age in milliseconds and its expected label, one case per range of the
        // formatter, from 10 ms up to 800 days.
        String[][] cases = {{"10", "刚刚"}, {"" + 40 * s, "40秒前"}, {"" + 5 * m, "5分钟前"},
                {"" + 3 * h, "3小时前"}, {"" + 30 * h, "昨天"}, {"" + 5 * d, "5天前"},
                {"" + 65 * d, "2月前"}, {"" + 800 * d, "2年前"}};
        for (String[] c : cases) {
            // now is read once before the loop, so each date is already a little older when it is
            // formatted.
            assertEquals(c[1], RelativeDateFormat.format(new Date(now - Long.parseLong(c[0]))));
        }
    }

    @Test
    public void appResourcesAreFoundByName() {
        Context context = RuntimeEnvironment.getApplication();
        // getIdentifier returns 0 when no drawable of that name is packaged, so a nonzero id shows
        // the app's resources reach the test build.
        assertNotEquals(0, context.getResources().getIdentifier("ic_warn", "drawable", context.getPackageName()));
    }
}

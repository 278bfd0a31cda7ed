/*
 * Stands in for WebIconDatabase.getInstance under Robolectric. The instance it returns ignores
 * every call, so nothing is opened, kept or removed, and no IconListener is ever called back.
 */
package support;

import android.content.ContentResolver;
import android.webkit.WebIconDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A device's WebView has an icon database; Robolectric has none, so this gives an empty one. */
@Implements(WebIconDatabase.class)
public class ShadowWebIconDatabase {
    @Implementation
    protected static WebIconDatabase getInstance() {
        // A new object is built on each call, so two calls do not return the same instance.
        return new WebIconDatabase() {
            @Override
            public void open(String path) {
            }

            @Override
            public void close() {
            }

            @Override
            public void removeAllIcons() {
            }

            @Override
            public void requestIconForPageUrl(String url, IconListener listener) {
            }

            @Override
            public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {
            }

            @Override
            public void retainIconForPageUrl(String url) {
            }

            @Override
            public void releaseIconForPageUrl(String url) {
            }
        };
    }
}

/*
 * Robolectric tests of the app's utilities. They cover a Gson type adapter factory that checks the
 * class it reads, encrypted preferences, and JSON-style config files. They also map HTTP statuses
 * to codes against a throwaway local HttpServer, and check that statistics are queued in
 * preferences until the local SdkServer answers. Each networked test stops its server in finally,
 * so a failed assertion does not leave the port bound.
 */
package elvilia;

import static org.junit.Assert.*;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import standin.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class ElviliaTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void typeAdapterFactoryChecksTheClassItReads() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new ClassTypeAdapterFactory(Number.class, new Gson().getAdapter(Object.class)))
                .create();
        // Object's adapter reads 2.5 as a Double, which is a Number, so the check passes.
        assertEquals(2.5, gson.fromJson("2.5", Number.class));
        try {
            // Integer is a Number subtype, so the factory still handles it, but the wrapped
            // adapter yields a Double for 1, and the class check rejects it with the message
            // below.
            gson.fromJson("1", Integer.class);
            fail();
        } catch (JsonParseException e) {
            assertEquals("Expected a java.lang.Integer but was java.lang.Double", e.getMessage());
        }
        // String is outside Number, so the factory does not apply and Gson's own String adapter
        // reads it.
        assertEquals("s", gson.fromJson("\"s\"", String.class));
    }

    @Test
    public void storageSavesEncryptedPrefsAndConfigFiles() throws Exception {
        StorageUtil.savePrefValue(context, "store", "k", "secret");
        assertEquals("secret", StorageUtil.getPrefValue(context, "store", "k"));
        // The raw stored value must decrypt with the default key to the plain text and must differ
        // from it, which shows savePrefValue encrypts before writing.
        String stored = context.getSharedPreferences("store", 0).getString("k", null);
        assertEquals("secret", CryptoUtil.decrypt(CryptoUtil.defaultKey(), stored));
        assertNotEquals("secret", stored);
        // The conf directory is not made here, so saveConfigValue has to create it.
        String file = new File(folder.getRoot(), "conf/app.json").getPath();
        StorageUtil.saveConfigValue(file, "a", "1");
        // A second key in the same file must not drop the first, so saving adds to the existing
        // contents.
        StorageUtil.saveConfigValue(file, "b", "2");
        assertEquals("1", StorageUtil.getConfigValue(file, "a"));
        assertEquals("2", StorageUtil.getConfigValue(file, "b"));
        assertNull(StorageUtil.getConfigValue(file, "missing"));
        // An empty path or an empty key gives null rather than an exception.
        assertNull(StorageUtil.getConfigValue("", "a"));
        assertNull(StorageUtil.getPrefValue(context, "store", ""));
    }

    @Test
    public void httpRequestMapsStatusesToCodes() throws Exception {
        // Port 0 lets the system choose a free port, read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (exchange.getRequestMethod() + ":" + new String(exchange.getRequestBody().readAllBytes(), "UTF-8")).getBytes("UTF-8");
            // The path picks the status, for example /404 answers 404, and a bare / answers 200.
            // The body echoes the method and request body, for example POST:x=1.
            exchange.sendResponseHeaders(path.length() > 1 ? Integer.parseInt(path.substring(1)) : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            HttpRequest get = new HttpRequest(new HttpRequestSpec(base, "GET", null), "127.0.0.1");
            assertEquals(0, get.execute());
            assertEquals("GET:", get.responseBody);
            HttpRequest post = new HttpRequest(new HttpRequestSpec(base, "POST", "x=1"), "127.0.0.1");
            assertEquals(0, post.execute());
            assertEquals("POST:x=1", post.responseBody);
            // Expected mapping: 200 gives 0, 401 gives 8, 404 gives 22 and 500 gives 1.
            assertEquals(8, new HttpRequest(new HttpRequestSpec(base + "401", "GET", null), null).execute());
            assertEquals(22, new HttpRequest(new HttpRequestSpec(base + "404", "GET", null), null).execute());
            assertEquals(1, new HttpRequest(new HttpRequestSpec(base + "500", "GET", null), null).execute());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void statisticsAreKeptUntilTheyCanBeSent() throws Exception {
        // No server is running yet, so the upload fails and the record stays under
        // alipay_cashier_statistic_record.
        new StatisticUploadTask(context, "first").run();
        assertEquals("first", PreferenceHelper.getString(context, "alipay_cashier_statistic_record", null));
        SdkServer server = new SdkServer(SdkServer.PORT).start();
        try {
            // Once the server answers, the kept record is sent before the new one, and the
            // preference key is removed afterwards.
            new StatisticUploadTask(context, "second").run();
            assertEquals("[/statistic?first, /statistic?second]", server.requests.toString());
            assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("alipay_cashier_statistic_record"));
        } finally {
            server.stop();
        }
    }
}

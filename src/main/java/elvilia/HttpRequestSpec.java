package elvilia;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * What HttpRequest sends: the URL, the method ("GET" or "POST") and, for POST, the body.
 */
public final class HttpRequestSpec {
	private final String url;
	private final String method;
	public final String body;

	public HttpRequestSpec(String url, String method, String body) {
		this.url = url;
		this.method = method;
		this.body = body;
	}

	/**
	 * The URL is parsed on each call, so a malformed URL fails when the request runs, not when the
	 * spec is built.
	 */
	public URL getUrl() throws MalformedURLException {
		return new URL(url);
	}

	public String getMethod() {
		return method;
	}
}

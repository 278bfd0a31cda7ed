/*
 * Sends one GET or POST described by an HttpRequestSpec and turns the outcome into an integer
 * code. For HTTPS, a TlsContextFactory built from the host given to the constructor supplies the
 * socket factory. A 200 response is read fully into responseBody as UTF-8 and the stream is then
 * closed, so responseStream is left holding a closed stream and responseBody is the field to read.
 */
package elvilia;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

public final class HttpRequest 
{
	/** http请求的返回值 */
	public String responseBody;
	public InputStream responseStream;
	public HttpRequestSpec request;
	public String domain;
	
	public HttpRequest(HttpRequestSpec request, String host) 
	{
		this.request = request;
		domain = host;
	}
	

	public final int execute() 
	{
		// Codes: 0 for success, 8 for 401, 22 for 404, 4 for a TLS handshake failure; 1 stays for
		// a null spec, any other status, a 200 without a body stream and every other caught
		// exception.
		int errorCode = 1;
		if (request == null) {
			return errorCode;
		}
		
		HttpURLConnection conn = null;
			
		try
		{
			URL url = request.getUrl();
			if ("https".equals(url.getProtocol().toLowerCase()))
			{
				conn = (HttpsURLConnection) url.openConnection();
				TlsContextFactory f = new TlsContextFactory(domain);
				SSLContext sc = f.createSslContext();
				((HttpsURLConnection) conn).setSSLSocketFactory(sc.getSocketFactory());
			}
			else {
				conn = (HttpURLConnection) url.openConnection();
			}
		    
			conn.setRequestMethod(request.getMethod());
			conn.setReadTimeout(60000);
			conn.setConnectTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			conn.setUseCaches(false);

			switch (request.getMethod()) 
			{
			case "GET":
				break;
			case "POST":
				conn.setDoOutput(true);
				// The body is written as UTF-8 before connect; for any method other than POST it
				// is never sent.
				OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
				out.write(request.body);
				out.flush();
				out.close();
				break;
			default:
				break;
			}
				
			conn.connect();
			
			if (conn.getResponseCode() == 200) 
			{
				InputStream is = conn.getInputStream();
				responseStream = is;
				if (is != null) 
				{
					responseBody = StreamUtil.readString(is, "UTF-8");
					errorCode = 0;
				}
			}
			else if (conn.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
				errorCode = 8;
			} 
			else if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
				errorCode = 22;
			}
	    
		} 
		catch (SSLHandshakeException ex) {
			ex.printStackTrace();
			errorCode = 4;
		} 
		catch (IOException ex) {
			ex.printStackTrace();
		} 
		catch (IllegalStateException ex) {
			ex.printStackTrace();
		} 
		catch (Exception ex) {
			ex.printStackTrace();
		} 
		finally 
		{
			// Closing here runs on every path, including after an exception part way through
			// reading.
			if (responseStream != null) 
			{
				try {
					responseStream.close();
				} 
				catch (Exception ex) {
				}
			}
		}
		
		return errorCode;
	}
}

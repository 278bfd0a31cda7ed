package elvilia;

import android.content.Context;

import com.lanritra.basicprj.utils.Utils;

import java.io.IOException;

/**
 * Sends a statistics record by POST to SERVER_URL/statistic (assets/AileCSdkConfig.ini).
 */
public final class StatisticRecorder {
	/** Returns the server's answer; throws IOException when the record can't be sent. */
	public String record(Context context, String data) throws IOException {
		String url = Utils.getSdkConfig(context, "SERVER_URL") + "/statistic";
		HttpRequest request = new HttpRequest(new HttpRequestSpec(url, "POST", data), null);
		int code = request.execute();
		// Any nonzero result from execute counts as a failure, and that code goes into the
		// exception message.
		if (code != 0) {
			throw new IOException("statistic upload failed: " + code);
		}
		return request.responseBody;
	}
}

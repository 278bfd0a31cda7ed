/*
 * Uploads one statistic record through StatisticRecorder, first retrying a record saved by an
 * earlier failed run. A pending record is cleared once record returns non-null; a new record that
 * fails with an IOException is stored under the same key for a later run, and other failures are
 * dropped.
 */
package elvilia;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;

/**
 * <p>Title: StatisticUploadTask</p>
 * <p>Description: 异步上传日志的线程</p>
 */
public final class StatisticUploadTask implements Runnable {
	public final String data;
	public final Context context;

	public StatisticUploadTask(Context context, String data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public final void run() {
		StatisticRecorder recorder = new StatisticRecorder();
		try {
			String oldData = PreferenceHelper.getString(context, "alipay_cashier_statistic_record", null);
			if (!TextUtils.isEmpty(oldData)) {
				String result = recorder.record(context, oldData);
				if (result != null) {
					// The clear goes through the default shared preferences directly rather than
					// through PreferenceHelper.
					PreferenceManager.getDefaultSharedPreferences(context).edit().remove("alipay_cashier_statistic_record").commit();
				}
			}
		} catch (Throwable ignored) {
		}
		// Each step has its own try, so a failed retry does not stop the new upload.
		try {
			if (!TextUtils.isEmpty(data)) {
				recorder.record(context, data);
			}
		} catch (IOException e) {
			PreferenceHelper.putString(context, "alipay_cashier_statistic_record", data);
		} catch (Throwable ignored) {
		}
	}
}

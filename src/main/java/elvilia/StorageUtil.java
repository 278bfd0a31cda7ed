/*
 * Stores and reads encrypted string settings in two places: a named SharedPreferences file and a
 * JSON file mapping keys to encrypted values, both using CryptoUtil's default key. Every method
 * swallows failures, so saves may silently do nothing and reads return null for a missing key, an
 * empty value or any error. The two file methods lock on the class so one save's read, merge and
 * write cannot interleave with another save or a read.
 */
package elvilia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class StorageUtil {
	/**
	 * 保存配置
	 */
	public static void savePrefValue(Context ctx, final String prefsName, final String key, final String value) {
		try {
			if (StringUtil.isEmpty(prefsName) || StringUtil.isEmpty(key) || ctx == null) {
				return;
			}
			String encstr = CryptoUtil.encrypt(CryptoUtil.defaultKey(), value);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(key, encstr);
			PrefsWriter.write(ctx, prefsName, map);
		} catch (Throwable e) {
		}
	}
	
	public static void saveConfigValue(String fileName, final String key, final String value) 
	{
	    synchronized (StorageUtil.class) 
		{
			try {
				if (StringUtil.isEmpty(fileName) || StringUtil.isEmpty(key)) {
					return;
				}
				String content = FileUtil.readFile(fileName);
				JSONObject json = new JSONObject();

				if (StringUtil.isNotEmpty(content)) 
				{
					try {
						// Unparsable content is replaced by an empty object, so the write below
						// drops every key the file held.
						json = new JSONObject(content);
					} 
					catch (Exception e1) {
						json = new JSONObject();
					}
				}

				json.put(key, CryptoUtil.encrypt(CryptoUtil.defaultKey(), value));
				FileUtil.writeFile(fileName, json.toString());
				try {
					System.clearProperty(fileName);
				} catch (Throwable t2) {}

				if (PermissionUtil.hasStoragePermission()) 
				{
				    // After saving, a copy at .SystemConfig/fileName in external storage is
				    // deleted when storage permission is granted.
				    String alternativeFileName = ".SystemConfig" + File.separator + fileName;
					try 
					{
						File alternativeFile = new File(Environment.getExternalStorageDirectory(),
								alternativeFileName);
						if (alternativeFile.exists() && alternativeFile.isFile()) {
							alternativeFile.delete();
						}
					} catch (Exception e) {
					}
				}
			} 
			catch (Throwable e) 
			{
			}
		}
	}
	
	public static String getPrefValue(Context ctx, final String prefsName, final String key) {
		String dec = null;
		try {
			if (ctx == null || StringUtil.isEmpty(prefsName) ||StringUtil.isEmpty(key)) {
				return null;
			}
			SharedPreferences p = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			// A missing key reads as empty and returns null, as does an empty stored value.
			String encstr = p.getString(key, "");
			if (StringUtil.isEmpty(encstr)) {
				return null;
			}
			dec = CryptoUtil.decrypt(CryptoUtil.defaultKey(), encstr);
		} catch (Throwable t) {}
		return dec;
	}
	
	public static String getConfigValue(String fileName, final String key) {
		synchronized (StorageUtil.class) {
			try {
				if (StringUtil.isEmpty(fileName) || StringUtil.isEmpty(key)) {
					return null;
				} else {
					// 格式：k/v
					String content = FileUtil.readFile(fileName);
					if (StringUtil.isEmpty(content)) {
						return null;
					}
					JSONObject json = new JSONObject(content);
					// getString throws for a missing key, which the catch below turns into null.
					String encstr = json.getString(key);
					if (StringUtil.isEmpty(encstr)) {
						return null;
					}
					return CryptoUtil.decrypt(CryptoUtil.defaultKey(), encstr);
				}

			} catch (Throwable e) {
				return null;
			}
		}
	}

}

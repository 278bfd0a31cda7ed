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
	public static void savePrefValue(Context ctx, final String s, final String k, final String value) {
		try {
			if (StringUtil.isEmpty(s) || StringUtil.isEmpty(k) || ctx == null) {
				return;
			}
			String encstr = CryptoUtil.encrypt(CryptoUtil.defaultKey(), value);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(k, encstr);
			PrefsWriter.write(ctx, s, map);
		} catch (Throwable e) {
		}
	}
	
	public static void saveConfigValue(String fileName, final String k, final String value) 
	{
	    // Holds the class lock so reads and updates of the same config file are serialized with
	    // getConfigValue.
	    synchronized (StorageUtil.class) 
		{
			try {
				if (StringUtil.isEmpty(fileName) || StringUtil.isEmpty(k)) {
					return;
				}
				String content = FileUtil.readFile(fileName);
				JSONObject json = new JSONObject();

				if (StringUtil.isNotEmpty(content)) 
				{
					try {
						json = new JSONObject(content);
					} 
					catch (Exception e1) {
						json = new JSONObject();
					}
				}

				json.put(k, CryptoUtil.encrypt(CryptoUtil.defaultKey(), value));
				FileUtil.writeFile(fileName, json.toString());
				try {
					System.clearProperty(fileName);
				} catch (Throwable t2) {}

				// With storage permission, a regular file at .SystemConfig/<fileName> under
				// external storage is deleted. Directories are left alone.
				if (PermissionUtil.hasStoragePermission()) 
				{
				    String alternativeFileName = ".SystemConfig" + File.separator + fileName;
					try 
					{
						if (PermissionUtil.hasStoragePermission()) {
							File alternativeFile = new File(Environment.getExternalStorageDirectory(),
									alternativeFileName);
							if (alternativeFile.exists() && alternativeFile.isFile()) {
								alternativeFile.delete();
							}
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
	
	/**
	 * Returns null for bad arguments, a missing or empty stored value, or any read or decrypt
	 * failure.
	 */
	public static String getPrefValue(Context ctx, final String s, final String k) {
		String dec = null;
		try {
			if (ctx == null || StringUtil.isEmpty(s) ||StringUtil.isEmpty(k)) {
				return null;
			}
			SharedPreferences p = ctx.getSharedPreferences(s, Context.MODE_PRIVATE);
			String encstr = p.getString(k, "");
			if (StringUtil.isEmpty(encstr)) {
				return null;
			}
			dec = CryptoUtil.decrypt(CryptoUtil.defaultKey(), encstr);
		} catch (Throwable t) {}
		return dec;
	}
	
	public static String getConfigValue(String fileName, final String k) {
		synchronized (StorageUtil.class) {
			try {
				if (StringUtil.isEmpty(fileName) || StringUtil.isEmpty(k)) {
					return null;
				} else {
					// 格式：k/v
					String content = FileUtil.readFile(fileName);
					if (StringUtil.isEmpty(content)) {
						return null;
					}
					JSONObject json = new JSONObject(content);
					// getString throws for a missing key. That lands in the catch and returns
					// null.
					String encstr = json.getString(k);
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

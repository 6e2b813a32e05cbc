/*
 * Reads and writes encryption settings in one private SharedPreferences file. Byte arrays pass
 * through setData and getData as Base64 strings, while flags, names and times are stored directly.
 * Per-database entries append "_" plus the db name to a base key, and the shared IV, encrypted
 * flag and implementation names have one global entry each. Every write ends with a synchronous
 * commit().
 */
package com.ibm.mce.sdk.encryption;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

/**
 * Preferences manager for encryption data.
 */
public class EncryptionPreferences {
	private static final String KEY_GENERATOR_IMPL = "keyGeneratorImpl";
	private static final String ENCRYPTION_IMPL = "encryptionIMpl";
	private static final String DATABASE_ENCRYPTED = "encrypted";
	private static final String PREFS_NAME = "WCA_ENCRYPTION";
	private static final String DATABASE_SECRET_KEY = "databaseSecret";
	private static final String FIXED_IV_KEY = "fixedIv";

	private static final String NEXT_KEY_ROTATION_TIME = "nextKeyRotationTime";
	private static final String KEY_ROTATION_INTERVAL = "keyRotationInterval";

	private static SharedPreferences getSharedPref(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app.
		return context.getSharedPreferences(
			PREFS_NAME, Context.MODE_PRIVATE);
	}//getSharedPreferences

	private static Editor getEditor(Context context) {
		return getSharedPref(context).edit();
	}//getEditor

	private static void setData(Context context, String key, byte[] data) {
		Editor edit = getEditor(context);
		// A null array deletes the entry instead of storing a value, so getData later returns null
		// again.
		if (data == null) {
			edit.remove(key);
		} else {
			String base64Data = Base64.encodeToString(data, Base64.DEFAULT);
			edit.putString(key, base64Data);
		}
		// commit() writes before returning, so a read right after sees the value; its boolean
		// result is ignored.
		edit.commit();
	}//setData(key, data)

	public static byte[] getData(Context context, String key) {
		// A missing entry gives null instead of an empty array, which verifyFixedIv relies on to
		// decide whether to create an IV.
		String base64Data = getSharedPref(context).getString(key, null);
		if (base64Data == null) {
			return null;
		} else {
			return Base64.decode(base64Data, Base64.DEFAULT);
		}
	}//getData(key)

	public static void setFixedIv(Context context, byte[] fixedIv) {
		setData(context, FIXED_IV_KEY, fixedIv);
	}//setFixedIv()
	
	public static byte[] getFixedIv(Context context) {
		return getData(context, FIXED_IV_KEY);
	}//getFixedIv()
	
	public static void setDatabaseSecretKey(Context context, String db, byte[] secretKey) {
		// For example, db "x" is stored under "databaseSecret_x".
		setData(context, DATABASE_SECRET_KEY + "_" + db, secretKey);
	}//setDatabaseSecretKey()

	public static byte[] getDatabaseSecretKey(Context context, String db) {
		return getData(context, DATABASE_SECRET_KEY + "_" + db);
	}//getDatabaseSecretKey()
	
	public static void setDatabaseEncrypted(Context context, boolean encrypted) {
		getEditor(context).putBoolean(DATABASE_ENCRYPTED, encrypted).commit();
	}//setDatabaseEncrypted()
	
	public static boolean isDatabaseEncrypted(Context context) {
		// Defaults to false when the flag was never written.
		return getSharedPref(context).getBoolean(DATABASE_ENCRYPTED, false);
	}//isDatabaseEncrypted()
	
	public static void setEncryptionImpl(Context context, String encryptionImpl) {
		getEditor(context).putString(ENCRYPTION_IMPL, encryptionImpl).commit();
	}//setEncryptionImpl()

	public static String getEncryptionImpl(Context context) {
		return getSharedPref(context).getString(ENCRYPTION_IMPL, null);
	}//getEncryptionImpl()

	public static void setKeyGeneratorImpl(Context context, String keyGeneratorImpl) {
		getEditor(context).putString(KEY_GENERATOR_IMPL, keyGeneratorImpl).commit();
	}//setKeyGeneratorImpl()

	public static String getKeyGeneratorImpl(Context context) {
		return getSharedPref(context).getString(KEY_GENERATOR_IMPL, null);
	}//getKeyGeneratorImpl


	public static void setNextKeyRotationTime(Context context, String db, long nextKeyRotationTime) {
		getEditor(context).putLong(NEXT_KEY_ROTATION_TIME + "_" + db, nextKeyRotationTime).commit();
	}

	public static long getNextKeyRotationTime(Context context, String db){
		// Returns -1 when no rotation time was saved for this db.
		return getSharedPref(context).getLong(NEXT_KEY_ROTATION_TIME  + "_" + db, -1);
	}

	public static void setKeyRotationInterval(Context context, long keyRotationInterval) {
		// Uses the unsuffixed "nextKeyRotationTime" entry; per-db rotation times always carry "_"
		// plus a db name, so the two do not overlap.
		getEditor(context).putLong(NEXT_KEY_ROTATION_TIME, keyRotationInterval).commit();
	}
	public static long getKeyRotationInterval(Context context){
		// Reads the same entry the setter writes and returns -1 if it is unset.
		return getSharedPref(context).getLong(NEXT_KEY_ROTATION_TIME, -1);
	}

}//class

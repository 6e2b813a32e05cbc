/*
 * Encrypts database bytes with a per-database AES-GCM key held in the Android keystore. encrypt
 * always writes a fresh random 12-byte IV followed by the ciphertext and 128-bit tag. decrypt
 * first reads that layout and, if the tag check fails or the input is too short, falls back to one
 * IV shared by all databases. That shared IV lives in the static fixedIv field, loaded or created
 * by hasKey or generateKey through verifyFixedIv and persisted in EncryptionPreferences. decrypt
 * reads fixedIv without loading it, so one of those two calls must come first in the process.
 */
package com.ibm.mce.sdk.encryption;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.ibm.mce.sdk.api.encryption.EncryptionAlgorithm;
import com.ibm.mce.sdk.util.Logger;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

@TargetApi(23)
public class AndroidMAndAboveEncryptionAlgorithm implements EncryptionAlgorithm {

	private static final String AES_MODE = KeyProperties.KEY_ALGORITHM_AES + '/'
			+ KeyProperties.BLOCK_MODE_GCM + '/'
			+ KeyProperties.ENCRYPTION_PADDING_NONE;
	protected static final String KEY_ALIAS = "wcaDbKey";
	private static final String KEYSTORE 	= "AndroidKeyStore";
	/**
	 * GCM nonce size in bytes; it sits at the front of every encrypt result.
	 */
	private static final int IV_LENGTH = 12;
	/**
	 * Tag size in bits; GCM appends 16 tag bytes to each ciphertext.
	 */
	private static final int TAG_LENGTH_BITS = 128;

	public static final String COPYRIGHT="\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n© Copyright Example Corp. 2019, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Static, so every instance in the process shares it; null until verifyFixedIv runs.
	 */
	private static byte[] fixedIv;

	static byte[] getFixedIvBytes() {
		Random random = new SecureRandom();
		byte[] iv = new byte[12];
		random.nextBytes(iv);
		return iv;
	}
	
	@Override
	public boolean hasKey(Context context, String db) throws Exception {
		verifyFixedIv(context);
		final KeyStore keyStore = getKeyStore();
		return keyStore.containsAlias(getDbKeyAlias(db));
	}
	
	private void verifyFixedIv(Context context){
		// The IV is created once, persisted, and reused on later starts, so data written with it
		// stays decryptable.
		if(fixedIv == null){
			//it hasn't been initialized yet
			//check if the preferences already have it
			byte[] prefsIv = EncryptionPreferences.getFixedIv(context);
			//create if it doesn't exist
			if(prefsIv == null){
				prefsIv = getFixedIvBytes();
				EncryptionPreferences.setFixedIv(context, prefsIv);
			}
			fixedIv = prefsIv;
		}
	}

	@Override
	public void deleteKey(Context context, String db) throws Exception {
		final KeyStore keyStore = getKeyStore();
		keyStore.deleteEntry(getDbKeyAlias(db));
		// Only the key alias is removed; the stored shared IV stays in preferences and is just
		// logged.
		Logger.d("AndroidMAndAboveEncryptionAlgorithm", "Deleted key and fixed iv: " + keyStore.containsAlias(getDbKeyAlias(db)) + ", " + EncryptionPreferences.getFixedIv(context));
	}

	@SuppressLint("WrongConstant")
	@Override
	public void generateKey(Context context, String db) throws Exception {
		verifyFixedIv(context);
		final KeyStore keyStore = getKeyStore();
		if (!keyStore.containsAlias(getDbKeyAlias(db))) {
			final KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE);
			
			keyGenerator.init(new KeyGenParameterSpec.Builder(getDbKeyAlias(db), KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
					.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
					.setRandomizedEncryptionRequired(false)
					.build());

			keyGenerator.generateKey();
		}
	}

	@SuppressLint("GetInstance")
	@Override
	public byte[] encrypt(byte[] decryptedBytes, String db) throws Exception {
		final byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		final Cipher encryptCipher = Cipher.getInstance(AES_MODE);
		encryptCipher.init(Cipher.ENCRYPT_MODE, getSecretKey(db), new GCMParameterSpec(TAG_LENGTH_BITS, iv));

		final byte[] cipherText = encryptCipher.doFinal(decryptedBytes);
		// The result is the IV followed by the ciphertext and tag; for example, 5 plaintext bytes
		// give 12 + 5 + 16 = 33 bytes.
		final byte[] result = new byte[iv.length + cipherText.length];
		System.arraycopy(iv, 0, result, 0, iv.length);
		System.arraycopy(cipherText, 0, result, iv.length, cipherText.length);
		return result;
	}

	@SuppressLint("GetInstance")
	@Override
	public byte[] decrypt(byte[] encryptedBytes, String db) throws Exception {
		// 28 bytes is the smallest IV-prefixed blob, a 12-byte IV plus a 16-byte tag around empty
		// plaintext; anything shorter goes straight to the shared-IV path.
		if (encryptedBytes.length >= IV_LENGTH + TAG_LENGTH_BITS / 8) {
			try {
				final Cipher ivCipher = Cipher.getInstance(AES_MODE);
				ivCipher.init(Cipher.DECRYPT_MODE, getSecretKey(db), new GCMParameterSpec(TAG_LENGTH_BITS, encryptedBytes, 0, IV_LENGTH));
				// Only the bytes after the IV are ciphertext plus tag.
				return ivCipher.doFinal(encryptedBytes, IV_LENGTH, encryptedBytes.length - IV_LENGTH);
			} catch (AEADBadTagException e) {
				// data stored without a leading IV was encrypted with the stored IV
			}
		}
		final Cipher decryptionCipher = Cipher.getInstance(AES_MODE);
		// Treats the whole input as ciphertext plus tag under the shared IV; if fixedIv is still
		// null here, init fails.
		decryptionCipher.init(Cipher.DECRYPT_MODE, getSecretKey(db), new GCMParameterSpec(TAG_LENGTH_BITS, fixedIv));

		return decryptionCipher.doFinal(encryptedBytes);
	}

	protected KeyStore getKeyStore() throws Exception {
		final KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
		keyStore.load(null);
		return keyStore;
	}//getKeyStore()

	private SecretKey getSecretKey(String db) throws Exception {
		// Returns null when the alias is absent, so generateKey must have run for this db.
		return (SecretKey)getKeyStore().getKey(getDbKeyAlias(db), null);
	}

	private String getDbKeyAlias(String db) {
		return	KEY_ALIAS + "_" + db;
	}
}

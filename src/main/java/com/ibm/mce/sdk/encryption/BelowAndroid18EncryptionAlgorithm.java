package com.ibm.mce.sdk.encryption;

import android.content.Context;

import com.ibm.mce.sdk.api.encryption.EncryptionAlgorithm;

/**
 * Shifts each byte by its position modulo 127. No key is used, dbName is ignored, and the key
 * methods do nothing.
 */
public class BelowAndroid18EncryptionAlgorithm implements EncryptionAlgorithm 
{
	public static final String COPYRIGHT="\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n© Copyright Example Corp. 2019, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$
	
	@Override
	public byte[] encrypt(byte[] decryptedBytes, String dbName) throws Exception {
		byte[] encrypted=new byte[decryptedBytes.length];
		for(int i=0;i<decryptedBytes.length;i++){
			encrypted[i] = encrypt(decryptedBytes[i], i);
		}
		return encrypted;
	}

	@Override
	public byte[] decrypt(byte[] encryptedBytes, String dbName) throws Exception {
		byte[] decrypted=new byte[encryptedBytes.length];
		for(int i=0;i<encryptedBytes.length;i++){
			decrypted[i] = decrypt(encryptedBytes[i], i);
		}
		return decrypted;
	}

	// TODO: Improve encryption -- very weak method of encryption.
	private byte encrypt(byte encrypt, int length) {
		// % binds before +, so the offset is i % 127, in 0..126. For example, byte 120 at index 10
		// gives 130, which wraps to -125.
		int encryptedValue = encrypt + length % 127;
		if( 127 < encryptedValue ) {
			//over max of +127, shift down by 255 to wrap around
			encryptedValue = encryptedValue - 128 - 127;
			if( 127 == encrypt ) {
				//127 would land on the same value as -128, so use the otherwise unused -128
				encryptedValue = -128;
			}
		}
		return (byte) encryptedValue;
	}

	// TODO: Improve encryption -- very weak method of encryption.
	private byte decrypt(byte encrypt, int length) {
		// Reverses the shift above. For example, -125 at index 10 gives -135, which becomes 120
		// after adding 255. The two wrap amounts must stay paired.
		if( -128 == encrypt && 0 != length % 127 ) {
			return 127;
		}
		int decryptedValue = encrypt - length % 127;
		if( -128 > decryptedValue ) {
			//under min of -128, shift up by 255 to wrap around
			decryptedValue = decryptedValue + 128 + 127;
		}
		return (byte) decryptedValue;
	}

	@Override
	public boolean hasKey(Context context, String db) throws Exception {
		return true;
	}

	@Override
	public void deleteKey(Context context, String db) throws Exception {
	}

	@Override
	public void generateKey(Context context, String db) throws Exception {
	}
}

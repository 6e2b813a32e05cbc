/*
 * Keeps one RSA key pair per database name in the Android keystore and uses it to encrypt and
 * decrypt byte arrays. generateKey creates the pair under the alias built by getDbKeyAlias if it
 * is missing. encrypt uses that alias's public key from its certificate, and decrypt uses its
 * private key, so data round-trips only through the same db name. hasKey and deleteKey check or
 * remove that alias. Every method loads a fresh keystore through getKeyStore, so no key state is
 * held in the instance.
 */
package com.ibm.mce.sdk.encryption;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import com.ibm.mce.sdk.api.encryption.EncryptionAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

public class Android18AndAboveEncryptionAlgorithm implements EncryptionAlgorithm {
	public static final String COPYRIGHT="\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n© Copyright Example Corp. 2019, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$
	
	/**
	 * The same transformation and provider are used in both directions; changing one side alone
	 * would break decryption of stored data.
	 */
	private static final String RSA_MODE  = "RSA/ECB/PKCS1Padding";
	protected static final String KEY_ALIAS = "wcaDbKey";
	protected static final String KEYSTORE 	= "AndroidKeyStore";

	@Override
	public byte[] encrypt(byte[] decryptedBytes, String db) throws Exception {
		final KeyStore keyStore = getKeyStore();
		// getEntry returns null for an unknown alias, so generateKey must have run for this db
		// first or the certificate lookup below throws a NullPointerException.
		final KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry)keyStore.getEntry(getDbKeyAlias(db), null);
		final Cipher encryptCipher = Cipher.getInstance(RSA_MODE, "AndroidOpenSSL");
		encryptCipher.init(Cipher.ENCRYPT_MODE, entry.getCertificate().getPublicKey());
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		OutputStream cipherOutputStream = new CipherOutputStream(bos, encryptCipher);
		cipherOutputStream.write(decryptedBytes);
		// close() finishes the cipher and writes its final output to bos; returning before it
		// would give empty or partial bytes.
		cipherOutputStream.close();
		
		return bos.toByteArray();
	}

	@Override
	public byte[] decrypt(byte[] encryptedBytes, String db) throws Exception {
		final KeyStore keyStore = getKeyStore();
		final KeyStore.PrivateKeyEntry  privateKeyEntry = (KeyStore.PrivateKeyEntry)keyStore.getEntry(getDbKeyAlias(db), null);
		final Cipher output = Cipher.getInstance(RSA_MODE, "AndroidOpenSSL");
		output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
		InputStream cipherInputStream = new CipherInputStream(
				new ByteArrayInputStream(encryptedBytes), output);
		// The plaintext length is not known ahead, so bytes are read one at a time until -1 and
		// then copied into an array of exactly that size.
		List<Byte> values = new ArrayList<Byte>();
         
        int nextByte;
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte)nextByte);
        }
         
        byte[] bytes = new byte[values.size()];
         
        for(int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i).byteValue();
        }
        
		return bytes;
	}

	@Override
	public boolean hasKey(Context context, String db) throws Exception {
		final KeyStore keyStore = getKeyStore();
		return keyStore.containsAlias(getDbKeyAlias(db));
	}

	@Override
	public void deleteKey(Context context, String db) throws Exception {
		final KeyStore keyStore = getKeyStore();
		keyStore.deleteEntry(getDbKeyAlias(db));
	}

	@Override
	public void generateKey(Context context, String db) throws Exception {
		final KeyStore keyStore = getKeyStore();
        // check if exists
		if (!keyStore.containsAlias(getDbKeyAlias(db)))	{
	        final Calendar start = Calendar.getInstance();
	        final Calendar end = Calendar.getInstance();
	        // The generated self-signed certificate is valid from now until 30 years from now.
	        end.add(Calendar.YEAR, 30);
	        
	        final KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
		        .setAlias(getDbKeyAlias(db))
		        .setSubject(new X500Principal("CN=" + getDbKeyAlias(db)))
		        .setSerialNumber(BigInteger.TEN)
		        .setStartDate(start.getTime())
		        .setEndDate(end.getTime())
		        .build();
	        
	        final KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
	        kpGenerator.initialize(spec);
	        kpGenerator.generateKeyPair();
		}
	}

	protected KeyStore getKeyStore() throws Exception {
		KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
		// A KeyStore instance must be loaded before any lookup; the Android keystore takes null
		// because it needs no stream or password.
		keyStore.load(null);
		return keyStore;
	}
	private String getDbKeyAlias(String db) {
		// Scopes each key to one database; for example, db "x" gives alias "wcaDbKey_x".
		return KEY_ALIAS + "_" + db;
	}
}

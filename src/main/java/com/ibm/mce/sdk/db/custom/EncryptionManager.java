/*
 * Keys SQLite connections with per-database secrets stored in encrypted form, and rotates or
 * removes them according to encryption preferences. One shared instance loads an encryption
 * provider and a key generator by class name. The open helper calls onDatabaseConfigure right
 * after opening. Depending on preferences, it applies the stored secret, generates a new one,
 * rotates an expired one, or removes encryption when it is switched off but a secret remains.
 * clear deletes both the algorithm's key and the stored secret.
 */
package com.ibm.mce.sdk.db.custom;

import android.content.Context;

import com.ibm.mce.sdk.api.db.SdkDatabaseSecretKeyGenerator;
import com.ibm.mce.sdk.api.encryption.EncryptionAlgorithm;
import com.ibm.mce.sdk.api.encryption.SdkEncryptionProvider;
import com.ibm.mce.sdk.encryption.EncryptionPreferences;
import com.ibm.mce.sdk.util.Logger;

import java.io.File;

import o.ClassNameVerifier;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class EncryptionManager
{
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5725E28, 5725S01, 5725I03\n© Copyright Examplesoft Corp. 2019, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
  private static final String TAG = "EncryptionManager";
  /**
   * Created lazily by getInstance and kept afterwards; every later call uses the Context passed on
   * the first call.
   */
  protected static EncryptionManager instance;
  private Context context;
  private SdkEncryptionProvider sdkEncryptionProvider;
  private SdkDatabaseSecretKeyGenerator sdkDatabaseSecretKeyGenerator;

  EncryptionManager(Context context)
  {
    this.context = context;
    try
    {
      String encryptionImpl = EncryptionPreferences.getEncryptionImpl(context);
      ClassNameVerifier.checkClassName(encryptionImpl, "com.ibm.mce.sdk.db.custom.EncryptionManager");
      this.sdkEncryptionProvider = ((SdkEncryptionProvider)Class.forName(encryptionImpl).newInstance());
    }
    catch (Exception e)
    {
      Logger.e("EncryptionManager", "Failed to create sdk encryption provider", e);
    }
    try
    {
      String keyGeneratorImpl = EncryptionPreferences.getKeyGeneratorImpl(context);
      ClassNameVerifier.checkClassName(keyGeneratorImpl, "com.ibm.mce.sdk.db.custom.EncryptionManager");
      this.sdkDatabaseSecretKeyGenerator = ((SdkDatabaseSecretKeyGenerator)Class.forName(keyGeneratorImpl).newInstance());
    }
    catch (Exception e)
    {
      Logger.e("EncryptionManager", "Failed to create sdk key generator", e);
    }
  }

  /**
   * The stored secret is set to null even when no provider is loaded or deleting the algorithm's
   * key fails.
   */
  public void clear(String dbName)
  {
    Logger.d("EncryptionManager", "Clear encryption for: " + dbName);
    if (this.sdkEncryptionProvider != null)
    {
      EncryptionAlgorithm encryptionAlgorithm = this.sdkEncryptionProvider.getEncryptionAlgorithm();
      if (encryptionAlgorithm != null)
        try
        {
          encryptionAlgorithm.deleteKey(this.context, dbName);
          Logger.d("EncryptionManager", "Keystore key deleted: " + encryptionAlgorithm.hasKey(this.context, dbName));
        }
        catch (Exception e)
        {
          Logger.e("EncryptionManager", "Failed to delete key", e);
        }
    }
    EncryptionPreferences.setDatabaseSecretKey(this.context, dbName, null);
    Logger.d("EncryptionManager", "Deleted secret key for " + dbName);
  }

  public void onDatabaseConfigure(SQLiteDatabase db, boolean created)
  {
    if ((this.sdkEncryptionProvider == null) || (this.sdkDatabaseSecretKeyGenerator == null)) {
      return;
    }
    // Both the algorithm's key and the stored secret are named by the file name alone, not the
    // full path.
    String dbName = new File(db.getPath()).getName();
    Logger.d("EncryptionManager", "Configuring database: " + dbName);
    if (EncryptionPreferences.isDatabaseEncrypted(this.context))
    {
      long currentTime = System.currentTimeMillis();
      // Read before any new secret is generated below; a value of 0 or less skips rotation.
      long nextKeyRoatationTime = EncryptionPreferences.getNextKeyRotationTime(this.context, dbName);
      boolean keyGenerated = false;

      SecretKeyPair sdkDatabaseSecretKeyPair = new SecretKeyPair();
      sdkDatabaseSecretKeyPair.setEncryptedSecretKey(EncryptionPreferences.getDatabaseSecretKey(this.context, dbName));
      // With no stored secret, a new one is made, encrypted and stored. If that fails, the method
      // returns and leaves the connection unkeyed.
      if (sdkDatabaseSecretKeyPair.getEncryptedSecretKey() == null) {
        keyGenerated = generateSecretDatabaseKeyPair(dbName, currentTime, sdkDatabaseSecretKeyPair);
        if (!keyGenerated) {
          return;
        }
      }
      else {
        decryptDatabaseSecretKey(dbName, sdkDatabaseSecretKeyPair);
      }

      // Only an existing file that had no stored secret gets rekey; a new file, or one whose
      // secret was found, gets key. For example, created false with no stored secret gives rekey,
      // while created true gives key.
      boolean isRekey = !created && keyGenerated;
      String pragmaCommand = isRekey ? "rekey" : "key";
      db.execSQL("PRAGMA " + pragmaCommand + " = " + this.sdkDatabaseSecretKeyGenerator.createPragmaParam(sdkDatabaseSecretKeyPair.getSecretKey()));

      // Rotates once the stored time has passed: with a next rotation of 1,000 and a current time
      // of 1,500, the file gets a fresh secret. A time of 0 never triggers.
      if ((nextKeyRoatationTime > 0L) && (nextKeyRoatationTime < currentTime)) {
        rekey(db, dbName, currentTime);
      }
    }
    else if (EncryptionPreferences.getDatabaseSecretKey(this.context, dbName) != null) {
      // Encryption is switched off in preferences but a secret is still stored, so unEncrypt takes
      // it off the file.
      unEncrypt(db, dbName);
    }
  }

  /**
   * Opens the file with the stored secret, rekeys it and then calls clear. Any failure is logged
   * before clear runs, so the secret stays stored and the next configure tries again.
   */
  private void unEncrypt(SQLiteDatabase db, String dbName) {
    try {
      SecretKeyPair sdkDatabaseSecretKeyPair = new SecretKeyPair();
      sdkDatabaseSecretKeyPair.setEncryptedSecretKey(EncryptionPreferences.getDatabaseSecretKey(this.context, dbName));

      decryptDatabaseSecretKey(dbName, sdkDatabaseSecretKeyPair);
      db.execSQL("PRAGMA key = " + this.sdkDatabaseSecretKeyGenerator.createPragmaParam(sdkDatabaseSecretKeyPair.getSecretKey()));

      db.execSQL("PRAGMA rekey = ''");

      clear(dbName);
    } catch (Exception e) {
      Logger.e("EncryptionManager", "Failed to remove encryption", e);
    }
  }

  /**
   * Replaces the file's key with a fresh one. Generating it also stores the new encrypted key and
   * the next rotation time. Failures are logged, and a stored key the file did not take is
   * replaced by the previous one.
   */
  private void rekey(SQLiteDatabase db, String dbName, long currentTime) {
    // Saved before generateSecretDatabaseKeyPair overwrites the stored secret, so the catch can
    // put it back.
    byte[] previousEncryptedKey = EncryptionPreferences.getDatabaseSecretKey(this.context, dbName);
    boolean keyStored = false;
    try {
      SecretKeyPair sdkDatabaseSecretKeyPair = new SecretKeyPair();
      keyStored = generateSecretDatabaseKeyPair(dbName, currentTime, sdkDatabaseSecretKeyPair);
      if (keyStored) {
        // Runs only when the new secret was stored; if it throws, preferences go back to the
        // secret the file still uses.
        db.execSQL("PRAGMA rekey = " + this.sdkDatabaseSecretKeyGenerator.createPragmaParam(sdkDatabaseSecretKeyPair.getSecretKey()));
      }
    } catch (Exception e) {
      Logger.e("EncryptionManager", "Failed to generate next key", e);
      if (keyStored) {
        EncryptionPreferences.setDatabaseSecretKey(this.context, dbName, previousEncryptedKey);
      }
    }
  }

  /**
   * Creates the algorithm's key if it is absent, then decrypts. On any failure the error is logged
   * and the pair's raw secret stays unset.
   */
  private void decryptDatabaseSecretKey(String dbName, SecretKeyPair databaseSecretKeyPair) {
    try {
      EncryptionAlgorithm encryptionAlgorithm = this.sdkEncryptionProvider.getEncryptionAlgorithm();
      if (!encryptionAlgorithm.hasKey(this.context, dbName)) {
        this.sdkEncryptionProvider.getEncryptionAlgorithm().generateKey(this.context, dbName);
      }
      databaseSecretKeyPair.setSecretKey(encryptionAlgorithm.decrypt(databaseSecretKeyPair.getEncryptedSecretKey(), dbName));
    } catch (Exception e) {
      Logger.e("EncryptionManager", "Failed to decrypt secret key", e);
    }
  }

  /**
   * The secret is encrypted and stored before the rotation time, and true is returned once the
   * encrypted secret is stored. For example, with now 1,000,000 ms and an interval of 86,400,000
   * ms, the next rotation is stored as 87,400,000.
   */
  private boolean generateSecretDatabaseKeyPair(String dbName, long currentTime, SecretKeyPair databaseSecretKeyPair) {
    boolean keyGenerated = false;
    try {
      EncryptionAlgorithm encryptionAlgorithm = this.sdkEncryptionProvider.getEncryptionAlgorithm();
      databaseSecretKeyPair.setSecretKey(this.sdkDatabaseSecretKeyGenerator.generateKey(this.context));
      if (!encryptionAlgorithm.hasKey(this.context, dbName)) {
        this.sdkEncryptionProvider.getEncryptionAlgorithm().generateKey(this.context, dbName);
      }
      databaseSecretKeyPair.setEncryptedSecretKey(encryptionAlgorithm.encrypt(databaseSecretKeyPair.getSecretKey(), dbName));
      EncryptionPreferences.setDatabaseSecretKey(this.context, dbName, databaseSecretKeyPair.getEncryptedSecretKey());

      keyGenerated = true;
      EncryptionPreferences.setNextKeyRotationTime(this.context, dbName, currentTime + EncryptionPreferences.getKeyRotationInterval(this.context));
    } catch (Exception e) {
      Logger.e("EncryptionManager", "Failed to generate secret key", e);
    }
    return keyGenerated;
  }

  /**
   * Synchronized on the class, so concurrent first calls build only one instance; later calls
   * ignore their context argument.
   */
  public static EncryptionManager getInstance(Context context) {
    synchronized (EncryptionManager.class) {
      if (instance == null) {
        instance = new EncryptionManager(context);
      }
      return instance;
    }
  }

  static class SecretKeyPair
  {
    private byte[] secretKey;
    private byte[] encryptedSecretKey;

    public byte[] getSecretKey()
    {
      return this.secretKey;
    }

    public void setSecretKey(byte[] secretKey) {
      this.secretKey = secretKey;
    }

    public byte[] getEncryptedSecretKey() {
      return this.encryptedSecretKey;
    }

    public void setEncryptedSecretKey(byte[] encryptedSecretKey) {
      this.encryptedSecretKey = encryptedSecretKey;
    }
  }
}

/*
 * Opens the SDK's SQLite database through a custom SQLiteOpenHelper and hands it out as
 * SdkDatabase wrappers. BaseDatabaseHelper caches one open connection and returns it while it is
 * open. Otherwise it runs initiateDatabase, which creates the file if needed, lets
 * EncryptionManager key the connection and calls the listener's onConfigure. It then runs create,
 * upgrade or downgrade in one transaction before caching the connection. If initiation fails, the
 * file is deleted and one retry is made; DatabaseHelper supplies the name, version 2 and the
 * table-building listener.
 */
package com.ibm.mce.sdk.db.custom;

import android.content.Context;

import com.ibm.mce.sdk.api.db.SdkDatabase;
import com.ibm.mce.sdk.api.db.SdkDatabaseException;
import com.ibm.mce.sdk.api.db.SdkDatabaseOpenHelper;
import com.ibm.mce.sdk.api.db.SdkDatabaseQueryBuilder;
import com.ibm.mce.sdk.attributes.AttributesTasksTable;
import com.ibm.mce.sdk.encryption.EncryptionPreferences;
import com.ibm.mce.sdk.events.EventsTable;
import com.ibm.mce.sdk.location.LocationEventsTasksTable;
import com.ibm.mce.sdk.registration.RegistrationTasksTable;
import com.ibm.mce.sdk.util.Logger;

import java.io.File;
import java.io.IOException;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteException;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

public class CustomSqliteDatabaseOpenHelperWrapper
  implements SdkDatabaseOpenHelper
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5725E28, 5725S01, 5725I03\n© Copyright Examplesoft Corp. 2019, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	private static final String TAG = "DbAdapter";
	/**
	 * All SdkDatabase calls go through this helper, and its readable and writable requests both
	 * end at the same cached connection.
	 */
	protected SQLiteOpenHelper source;

	public CustomSqliteDatabaseOpenHelperWrapper(Context context, String name, int newVersion, SdkDatabaseOpenHelper.LifeCycleListener databaseHelperLifeCycleListener)
	{
		this.source = new CustomSqliteDatabaseOpenHelperWrapper.BaseDatabaseHelper(context, name, newVersion, databaseHelperLifeCycleListener);
	}

	public SdkDatabase getWritableDatabase()
	{
		// The helper throws when both of its open attempts fail.
		return CustomSqliteDatabaseWrapper.createDatabaseWrapper(this.source.getWritableDatabase());
	}

	public SdkDatabase getReadableDatabase()
	{
		return CustomSqliteDatabaseWrapper.createDatabaseWrapper(this.source.getReadableDatabase());
	}

	/**
	 * BaseDatabaseHelper.getReadableDatabase delegates to getWritableDatabase, so this call and
	 * endTransaction reach the same connection even though they ask for different modes.
	 */
	public void beginTransaction()
	{
		this.source.getReadableDatabase().beginTransaction();
	}

	public void endTransaction()
	{
		this.source.getWritableDatabase().endTransaction();
	}

	/**
	 * Closes the cached connection and the helper; the next getWritableDatabase opens, keys and
	 * configures the database again.
	 */
	public void close()
	{	synchronized(this){
		this.source.close();
			}
	}

	public SdkDatabaseQueryBuilder createQueryBuilder()
	{
		return new CustomSqliteQueryBuilderWrapper();
	}

	public static class DatabaseHelper extends CustomSqliteDatabaseOpenHelperWrapper
	{
		public DatabaseHelper(Context context)
		{
			// The file is named mce3x at schema version 2; raising the number makes
			// initiateDatabase call onUpgrade on files that already store the lower version.
			super(context, "mce3x", 2, new SdkDatabaseOpenHelper.LifeCycleListener()
			{
				// Runs inside initiateDatabase's transaction. If any table's onCreate fails, all
				// of them roll back and the stored version stays 0.
				public void onCreate(SdkDatabase sdkDatabase)
				{
					Logger.d("DbAdapter", "Creating database");
					new EventsTable().onCreate(sdkDatabase);
					new RegistrationTasksTable().onCreate(sdkDatabase);
					new AttributesTasksTable().onCreate(sdkDatabase);
					new LocationEventsTasksTable().onCreate(sdkDatabase);
				}

				// Nothing to set up here; EncryptionManager has already keyed the connection
				// before this is called.
				public void onConfigure(SdkDatabase sdkDatabase)
				{
				}

				// Each table handles the old version first, then onCreate builds the tables for
				// the new one. For example, a file at version 1 opened with version 2 passes (1,
				// 2) to each table and then runs onCreate, all in one transaction.
				public void onUpgrade(SdkDatabase sdkDatabase, int oldVersion, int newVersion)
				{
					Logger.w("DbAdapter", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
					new EventsTable().onUpgrade(sdkDatabase, oldVersion, newVersion);
					new RegistrationTasksTable().onUpgrade(sdkDatabase, oldVersion, newVersion);
					new AttributesTasksTable().onUpgrade(sdkDatabase, oldVersion, newVersion);
					onCreate(sdkDatabase);
				}

				// Left empty, so a file written with a higher version keeps its tables and only
				// has its stored version lowered to newVersion.
				public void onDowngrade(SdkDatabase sdkDatabase, int oldVersion, int newVersion)
				{
				}
			});
		}
	}

	public static class BaseDatabaseHelper extends SQLiteOpenHelper
	{
		protected Context context;
		/**
		 * True while initiateDatabase runs; a nested getWritableDatabase from a listener callback
		 * sees it and throws instead of recursing.
		 */
		protected boolean initializing;
		protected int newVersion;
		protected SdkDatabaseOpenHelper.LifeCycleListener databaseHelperLifeCycleListener;
		/**
		 * The cached open connection; it is set only after initiation fully succeeds and cleared
		 * by close or when found closed.
		 */
		protected SQLiteDatabase database;
		/**
		 * Resolved from the context's database directory. Its existence is tested before opening
		 * to tell a new file from an existing one.
		 */
		protected File dbFile;

		public BaseDatabaseHelper(Context context, String name, int newVersion, SdkDatabaseOpenHelper.LifeCycleListener databaseHelperLifeCycleListener)
		{
			super(context, name, null, newVersion);
			this.context = context;
			this.databaseHelperLifeCycleListener = databaseHelperLifeCycleListener;
			this.dbFile = context.getDatabasePath(name);
			this.newVersion = newVersion;
		}

		/**
		 * The lock on the helper lets only one thread open and configure the database at a time;
		 * threads that wait then get the cached connection.
		 */
		public SQLiteDatabase getWritableDatabase()
		{synchronized(this){
			if (this.database != null)
			{
				if (this.database.isOpen())
				{
					return this.database;
				}
				// A cached connection that has been closed is dropped so it is reopened below.
				this.database = null;
			}

			if (this.initializing)
			{
				throw new IllegalStateException("getDatabase called recursively");
			}
			try {
				return initiateDatabase();
			}
			catch (Exception ex)
			{
				// A failed first attempt clears the database, so try once more
				try {
				Logger.e("DbAdapter", "Failed to initiate database for 1st time",ex);
				return initiateDatabase();
				}
				catch (Exception ex2)
				{
					// The retry also failed, so the error is passed on to the caller.
					throw new SdkDatabaseException("Failed to initiate database", ex2);
				}
			}
	}
		}

		/**
		 * Any Throwable from opening, keying, configuring or the version step removes the database
		 * file, and its key when encryption is on, and is then rethrown. The caller's retry
		 * therefore starts from a fresh file.
		 */
		private SQLiteDatabase initiateDatabase()
		{
			SQLiteDatabase db = this.database;
			try {
				this.initializing = true;
				boolean created = false;
				try
				{
					// Tested before opening because openOrCreateDatabase creates the file;
					// EncryptionManager uses this flag to choose between key and rekey.
					created = !dbFile.exists();
					db = openOrCreateDatabase();
				}
				catch (SQLiteException e)
				{
					throw new SdkDatabaseException("Failed to open database", e);
				}

				// Keys the connection before onConfigure and getVersion touch the file.
				EncryptionManager.getInstance(context).onDatabaseConfigure(db, created);

				databaseHelperLifeCycleListener.onConfigure(CustomSqliteDatabaseWrapper.createDatabaseWrapper(db));

				// A stored 0 goes to onCreate, a lower version to onUpgrade and a higher one to
				// onDowngrade. For example, a stored 1 with newVersion 2 calls onUpgrade(1, 2),
				// and a stored 0 calls onCreate.
				int version = db.getVersion();
				if (version != newVersion)
				{
					db.beginTransaction();
					try
					{
						if ((version != 0) && (version != newVersion))
						{
							if (version > newVersion) {
								databaseHelperLifeCycleListener.onDowngrade(CustomSqliteDatabaseWrapper.createDatabaseWrapper(db), version, newVersion);
							} else {
								databaseHelperLifeCycleListener.onUpgrade(CustomSqliteDatabaseWrapper.createDatabaseWrapper(db), version, newVersion);
							}
						}
						else
						{
							onCreate(db);
						}
						
						// Set inside the transaction, so a failing callback rolls the version back
						// together with the schema changes.
						db.setVersion(newVersion);

						db.setTransactionSuccessful();
					}
					finally
					{
						db.endTransaction();
					}
				}
				// Cached only after every step passed; the finally block compares against this
				// field to decide whether to close db.
				this.database = db;
				return db;
			}
			// possible database corruption
			catch (Throwable e)
			{
				// delete the database file and, if encrypted, its key
				try {
					SQLiteDatabase failedDb = openOrCreateDatabase();
					SdkDatabase sdkDb = CustomSqliteDatabaseWrapper.createDatabaseWrapper(failedDb);
					if (EncryptionPreferences.isDatabaseEncrypted(context))
					{
						// The key name is the file name, the same name EncryptionManager derived
						// when it keyed the file.
						String dbName = (new File(failedDb.getPath())).getName();
						EncryptionManager.getInstance(context).clear(dbName);
					}
					sdkDb.delete();
				}
				catch (Exception ex)
				{
					Logger.d("DbAdapter", "Failed to clear database after failure", ex);
				}
				// Rethrown so getWritableDatabase can log it and try once more.
				throw e;
			}
			finally
			{
				this.initializing = false;
				// Closes a connection that was opened but never cached, so a failed attempt does
				// not leave it open.
				if ((db != null) && (db != this.database)) {
					db.close();
				}
			}
		}

		/**
		 * Always returns the writable connection; there is no separate read-only open.
		 */
		public SQLiteDatabase getReadableDatabase()
		{
			return getWritableDatabase();
		}

		/**
		 * Synchronized like getWritableDatabase, so it cannot close the connection while another
		 * thread is initiating it.
		 */
		public synchronized void close()
		{
			if (this.database != null)
			{
				this.database.close();
				this.database = null;
			}
			super.close();
		}

		public void onCreate(SQLiteDatabase db)
		{
			this.databaseHelperLifeCycleListener.onCreate(CustomSqliteDatabaseWrapper.createDatabaseWrapper(db));
		}

		/**
		 * initiateDatabase calls the listener's onUpgrade directly; this override forwards the
		 * same way for any other caller.
		 */
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			this.databaseHelperLifeCycleListener.onUpgrade(CustomSqliteDatabaseWrapper.createDatabaseWrapper(db), oldVersion, newVersion);
		}

		/**
		 * Creates missing parent directories and an empty file first, so the path exists before
		 * the open call. An IOException while creating is rethrown as SdkDatabaseException.
		 */
		private SQLiteDatabase openOrCreateDatabase()
		{
			if (!this.dbFile.exists())
			{
				if (!this.dbFile.getParentFile().exists()) {
					this.dbFile.getParentFile().mkdirs();
				}
				try {

					this.dbFile.createNewFile();
					Logger.d("DbAdapter", "Created db file: " + this.dbFile.getAbsolutePath());
				}
				catch (IOException e)
				{
					throw new SdkDatabaseException("Failed to create db file", e);
				}
			}
			return SQLiteDatabase.openDatabase(this.dbFile.getAbsolutePath(), null, 0);
		}
	}
}

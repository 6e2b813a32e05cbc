/*
 * Adapts an Android Cursor to the SDK's SdkDatabaseCursor interface by forwarding most calls to
 * the wrapped cursor held in source. Code in this package gets an instance from
 * createCursorWrapper, which picks a subclass by the running API level. Calls that older platforms
 * lack, getNotificationUri (API 19) and setExtras (API 23), are forwarded only by the subclasses
 * for those levels. getFieldTypes hands every caller the same shared FieldTypes instance.
 */
package com.ibm.mce.sdk.db.custom;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.ibm.mce.sdk.api.db.SdkDatabaseCursor;

public class CustomSqliteDatabaseCursorWrapper
  implements SdkDatabaseCursor
{

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5725E28, 5725S01, 5725I03\n© Copyright Examplesoft Corp. 2019, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	/**
	 * One instance shared by every wrapper; it keeps no state, so getFieldTypes returns it instead
	 * of building one per call.
	 */
	protected static final SdkDatabaseCursor.FieldTypes FIELD_TYPES = new CustomSqliteDatabaseCursorWrapper.FieldTypes();
	/**
	 * Must be non-null: every forwarded call dereferences it without a check.
	 */
	protected Cursor source;

	/**
	 * Building the base class directly bypasses the API-level subclasses, so getNotificationUri
	 * answers null and setExtras does nothing even on newer platforms.
	 */
	public CustomSqliteDatabaseCursorWrapper(Cursor source)
	{
		this.source = source;
	}

	public int getCount()
	{
		return this.source.getCount();
	}

	public int getPosition()
	{
		return this.source.getPosition();
	}

	public boolean move(int offset)
	{
		return this.source.move(offset);
	}

	public boolean moveToPosition(int position)
	{
		return this.source.moveToPosition(position);
	}

	public boolean moveToFirst()
	{
		return this.source.moveToFirst();
	}

	public boolean moveToLast()
	{
		return this.source.moveToLast();
	}

	public boolean moveToNext()
	{
		return this.source.moveToNext();
	}

	public boolean moveToPrevious()
	{
		return this.source.moveToPrevious();
	}

	public boolean isFirst()
	{
		return this.source.isFirst();
	}

	public boolean isLast()
	{
		return this.source.isLast();
	}

	public boolean isBeforeFirst()
	{
		return this.source.isBeforeFirst();
	}

	public boolean isAfterLast()
	{
		return this.source.isAfterLast();
	}

	public int getColumnIndex(String columnName)
	{
		return this.source.getColumnIndex(columnName);
	}

	public int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException
	{
		return this.source.getColumnIndexOrThrow(columnName);
	}

	public String getColumnName(int columnIndex)
	{
		return this.source.getColumnName(columnIndex);
	}

	public String[] getColumnNames()
	{
		return this.source.getColumnNames();
	}

	public int getColumnCount()
	{
		return this.source.getColumnCount();
	}

	public byte[] getBlob(int columnIndex)
	{
		return this.source.getBlob(columnIndex);
	}

	public String getString(int columnIndex)
	{
		return this.source.getString(columnIndex);
	}

	public int getInt(int columnIndex)
	{
		return this.source.getInt(columnIndex);
	}

	public short getShort(int columnIndex)
	{
		return 0;
	}

	public long getLong(int columnIndex)
	{
		return this.source.getLong(columnIndex);
	}

	public float getFloat(int columnIndex)
	{
		return this.source.getFloat(columnIndex);
	}

	public double getDouble(int columnIndex)
	{
		return this.source.getDouble(columnIndex);
	}

	public int getType(int columnIndex)
	{
		return this.source.getType(columnIndex);
	}

	public boolean isNull(int columnIndex)
	{
		return this.source.isNull(columnIndex);
	}

	public void deactivate()
	{
		this.source.deactivate();
	}

	public boolean requery()
	{
		return this.source.requery();
	}

	/**
	 * Closing the wrapper closes the underlying cursor; the wrapper holds no other resource to
	 * release.
	 */
	public void close()
	{
		this.source.close();
	}

	public boolean isClosed()
	{
		return this.source.isClosed();
	}

	public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer)
	{
		this.source.copyStringToBuffer(columnIndex, buffer);
	}

	public void registerContentObserver(ContentObserver observer)
	{
		this.source.registerContentObserver(observer);
	}

	public void unregisterContentObserver(ContentObserver observer)
	{
		this.source.unregisterContentObserver(observer);
	}

	public void registerDataSetObserver(DataSetObserver observer)
	{
		this.source.registerDataSetObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer)
	{
		this.source.unregisterDataSetObserver(observer);
	}

	public void setNotificationUri(ContentResolver cr, Uri uri)
	{
		this.source.setNotificationUri(cr, uri);
	}

	/**
	 * The base class is chosen only below API 19, where Cursor.getNotificationUri does not exist,
	 * so it answers null; both subclasses override this to forward.
	 */
	public Uri getNotificationUri()
	{
		return null;
	}

	public boolean getWantsAllOnMoveCalls()
	{
		return this.source.getWantsAllOnMoveCalls();
	}

	public Bundle getExtras()
	{
		return this.source.getExtras();
	}

	/**
	 * A no-op for the base and KitKat wrappers because Cursor.setExtras only exists from API 23;
	 * AndroidMOrAboveDatabaseCursorWrapper overrides it to forward.
	 */
	public void setExtras(Bundle extras)
	{
	}

	public Bundle respond(Bundle extras)
	{
		return this.source.respond(extras);
	}

	public SdkDatabaseCursor.FieldTypes getFieldTypes()
	{
		return FIELD_TYPES;
	}

	/**
	 * Tests the highest level first, so each device gets the fullest subclass it supports: API 23
	 * and up gets the M wrapper, 19 to 22 the KitKat wrapper, and anything older the base class.
	 * For example, on API 21 the first test fails and the second returns a KitKat wrapper. Its
	 * getNotificationUri forwards, but its setExtras is still a no-op.
	 */
	static SdkDatabaseCursor createCursorWrapper(Cursor source)
	{
		if ( Build.VERSION.SDK_INT >= 23)
		{
			return new CustomSqliteDatabaseCursorWrapper.AndroidMOrAboveDatabaseCursorWrapper(source);
		}
		if ( Build.VERSION.SDK_INT >= 19)
		{
			return new CustomSqliteDatabaseCursorWrapper.KitKatOrAboveDatabaseCursorWrapper(source);
		}
		return new CustomSqliteDatabaseCursorWrapper(source);
	}

	/**
	 * The codes 1, 2 and 3 equal Android's Cursor.FIELD_TYPE_INTEGER, FIELD_TYPE_FLOAT and
	 * FIELD_TYPE_STRING, so they compare directly with values from getType.
	 */
	public static class FieldTypes
	  implements SdkDatabaseCursor.FieldTypes
	{
		public int getIntegerFieldType()
		{
			return 1;
		}

		public int getFloatFieldType()
		{
			return 2;
		}

		public int getStringFieldType()
		{
			return 3;
		}
	}

	/**
	 * Chosen for API 19 to 22; the only thing it adds is forwarding getNotificationUri.
	 */
	static class KitKatOrAboveDatabaseCursorWrapper extends CustomSqliteDatabaseCursorWrapper
	{
		public KitKatOrAboveDatabaseCursorWrapper(Cursor source)
		{
			super(source);
		}

		public Uri getNotificationUri()
		{
			return this.source.getNotificationUri();
		}
	}

	/**
	 * Chosen for API 23 and up. It extends the base class directly, so it repeats the
	 * getNotificationUri override instead of inheriting it, and it also forwards setExtras.
	 */
	static class AndroidMOrAboveDatabaseCursorWrapper extends CustomSqliteDatabaseCursorWrapper
	{
		public AndroidMOrAboveDatabaseCursorWrapper(Cursor source)
		{
			super(source);
		}

		public Uri getNotificationUri()
		{
			return this.source.getNotificationUri();
		}

		public void setExtras(Bundle extras)
		{
			this.source.setExtras(extras);
		}
	}
}

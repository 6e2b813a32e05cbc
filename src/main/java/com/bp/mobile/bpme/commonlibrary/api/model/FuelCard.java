/*
 * Adds a tpin string to EditableCard and makes the card Parcelable, with the parceled form
 * carrying only tpin. describeContents returns 0 but also runs an integrity routine. It reads a
 * cached result array and a stamp from static fields of classes found through ClassResolver, and
 * rebuilds the result through reflective checksum and build calls when the stamp is -1 or stale.
 * It then stores both values back and sends a report when the result's two ints differ. Private
 * static helpers turn seeds and static tables into names for those reflective calls, and
 * ClassResolver.methodCache keeps each Method after its first lookup.
 */
package com.bp.mobile.bpme.commonlibrary.api.model;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import guard.ClassResolver;
import guard.DecodeState;
import guard.IntegrityReport;
import guard.IntegrityReporter;

public class FuelCard extends EditableCard implements Parcelable {

	/**
	 * Defaults to an empty string, and the no-arg and copy constructors leave it that way.
	 */
	private String tpin = "";

	public FuelCard() {
		super();
	}

	/**
	 * Reads only tpin and must match the write order in writeToParcel; the superclass state is
	 * whatever the implicit EditableCard() call sets.
	 */
	protected FuelCard(Parcel in) {
		tpin = in.readString();
	}

	/**
	 * The platform uses this to rebuild cards, and each createFromParcel call consumes one string
	 * from the parcel.
	 */
	public static final Creator<FuelCard> CREATOR = new Creator<FuelCard>() {
		@Override
		public FuelCard createFromParcel(Parcel in) {
			return new FuelCard(in);
		}

		@Override
		public FuelCard[] newArray(int size) {
			return new FuelCard[size];
		}
	};

	/**
	 * Copies state through the EditableCard constructor; tpin is not taken from the argument, even
	 * when the argument is itself a FuelCard.
	 */
	public FuelCard(EditableCard editableCard) {
		super(editableCard);
	}

	public String getTpin() {
		return tpin;
	}

	public void setTpin(String tpin) {
		this.tpin = tpin;
	}

	// Besides returning 0, refreshes a cached integrity check result when it is missing or stale
	// and reports it when the two checksums in it differ.
	@Override
	public int describeContents() {
		// Every throwable, checked ones included, goes through sneakyThrow, so the override keeps
		// its plain signature.
		try {
			Object[] checkResult;
			// Breaking out of recompute runs the checksum, store and new-stamp steps, while
			// breaking out of resultReady skips them with checkResult taken from the cache.
			resultReady: {
				recompute: {
					try {
						int classId = View.MeasureSpec.makeMeasureSpec(0, 0) + 152;
						char classKey = (char) View.MeasureSpec.getMode(0);
						float maxVolume = AudioTrack.getMaxVolume();
						// The comparison turns the sign of maxVolume into -1, 0 or 1 before adding
						// 2, so this argument is 1, 2 or 3.
						Class stampHolderClass = (Class) ClassResolver.resolve(classId, classKey,
								(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2);
						// The same three seeds are used when the new stamp is written, so the read
						// and the write address one field.
						byte offsetSeed = (byte) (lookupSeed & 0x7e);
						byte lengthSeed = (byte) (lookupBytes[14] - 1);
						Object[] stampFieldName = new Object[1];
						unscrambleFieldName(offsetSeed, lengthSeed, (byte) (lengthSeed | 0x25), stampFieldName);
						long lastStamp = stampHolderClass.getField((String) stampFieldName[0]).getLong(null);
						// A stored stamp of -1 sends control straight to recomputing the result.
						if (lastStamp == -1L) {
							break recompute;
						}
						char[] stampClassData = {};
						int stampClassKey = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 25873;
						Object[] stampClassName = new Object[1];
						decodeChars(stampClassData, stampClassKey, stampClassName);
						Class<?> stampClass = Class.forName((String) stampClassName[0]);
						char[] stampMethodData = {};
						int stampMethodKey = 60943 - TextUtils.indexOf("", "");
						Object[] stampMethodName = new Object[1];
						decodeChars(stampMethodData, stampMethodKey, stampMethodName);
						// The cache is stale once the stored stamp plus 1887 is below the
						// reflectively read current value. For example, a stored 1000 gives 2887,
						// which forces a recompute against 3000 but keeps the cache against 2800.
						if (lastStamp + 1887L < ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null)).longValue()) {
							break recompute;
						}
					} catch (Exception e) {
						// Any reflection failure in the freshness check becomes a RuntimeException
						// that carries no cause.
						throw new RuntimeException();
					}
					// The cache is fresh here, so the result array is read from a static field and
					// the checksum steps are skipped.
					int cacheClassId = 152 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
					float scrollFriction = ViewConfiguration.getScrollFriction();
					Class cacheClass = (Class) ClassResolver.resolve(cacheClassId,
							(char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
							(android.os.Process.myPid() >> 22) + 3);
					// These seeds match the ones used when a new result is stored, so both paths
					// use the same field name.
					byte[] bytes = lookupBytes;
					byte offsetSeed = (byte) (bytes[14] - 1);
					byte lengthSeed = (byte) -bytes[1];
					byte valueSeed = (byte) (bytes[14] - 1);
					Object[] cacheFieldName = new Object[1];
					unscrambleFieldName(offsetSeed, lengthSeed, valueSeed, cacheFieldName);
					checkResult = (Object[]) cacheClass.getField((String) cacheFieldName[0]).get(null);
					break resultReady;
				}
				int checksum;
				try {
					// The checksum is a static one-argument method invoked with this card.
					Object[] checksumArgs = {this};
					byte classOffsetSeed = (byte) (nameBytes[5] + 1);
					byte classLengthSeed = classOffsetSeed;
					Object[] checksumClassName = new Object[1];
					// For the class name all three seeds are nameBytes[5] + 1. For the method name
					// they are -nameBytes[5], with the last one, the length seed, one lower.
					unscrambleClassName(classOffsetSeed, classLengthSeed, classLengthSeed, checksumClassName);
					Class<?> checksumClass = Class.forName((String) checksumClassName[0]);
					byte methodOffsetSeed = (byte) -nameBytes[5];
					byte methodLengthSeed = methodOffsetSeed;
					Object[] checksumMethodName = new Object[1];
					unscrambleClassName(methodOffsetSeed, methodLengthSeed, (byte) (methodLengthSeed - 1), checksumMethodName);
					checksum = (Integer) checksumClass.getMethod((String) checksumMethodName[0], Object.class).invoke(null, checksumArgs);
				} catch (Throwable e) {
					// Unwrapping the cause makes callers see the invoked method's own exception
					// instead of the reflective wrapper; a throwable with no cause is rethrown as
					// is.
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				try {
					// The build call takes the checksum and 0 and returns the array that later
					// code indexes from 0 to 8.
					Object[] buildArgs = new Object[2];
					buildArgs[1] = 0;
					buildArgs[0] = checksum;
					// methodCache holds each Method under a fixed int key, so the name building
					// and getMethod run only on a cache miss.
					Object buildMethod = ClassResolver.methodCache.get(-274020498);
					if (buildMethod == null) {
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						Class resultClass = (Class) ClassResolver.resolve(153
								- (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
								(char) TextUtils.indexOf("", "", 0), TextUtils.indexOf("", "", 0, 0) + 3);
						byte offsetSeed = (byte) -lookupBytes[4];
						byte lengthSeed = (byte) -lookupBytes[5];
						Object[] buildMethodName = new Object[1];
						unscrambleFieldName(offsetSeed, lengthSeed, (byte) (lengthSeed | 0x26), buildMethodName);
						buildMethod = resultClass.getMethod((String) buildMethodName[0], int.class, int.class);
						ClassResolver.methodCache.put(-274020498, buildMethod);
					}
					checkResult = (Object[]) ((Method) buildMethod).invoke(null, buildArgs);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// The new result goes into the same static field that the fresh-cache path reads.
				float scrollFriction = ViewConfiguration.getScrollFriction();
				Class cacheClass = (Class) ClassResolver.resolve(153
						- (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
						(char) (android.os.Process.myTid() >> 22),
						(android.os.Process.getThreadPriority(0) + 20 >> 6) + 3);
				byte[] bytes = lookupBytes;
				byte cacheOffsetSeed = (byte) (bytes[14] - 1);
				byte cacheLengthSeed = (byte) -bytes[1];
				byte cacheValueSeed = (byte) (bytes[14] - 1);
				Object[] cacheFieldName = new Object[1];
				unscrambleFieldName(cacheOffsetSeed, cacheLengthSeed, cacheValueSeed, cacheFieldName);
				cacheClass.getField((String) cacheFieldName[0]).set(null, checkResult);
				// The new stamp comes from the same reflective call used in the freshness
				// comparison, so both values share one scale.
				long stamp;
				try {
					char[] stampClassData = {};
					int stampClassKey = KeyEvent.keyCodeFromString("") + 25873;
					Object[] stampClassName = new Object[1];
					decodeChars(stampClassData, stampClassKey, stampClassName);
					Class<?> stampClass = Class.forName((String) stampClassName[0]);
					char[] stampMethodData = {};
					int stampMethodKey = 60943 - TextUtils.getOffsetBefore("", 0);
					Object[] stampMethodName = new Object[1];
					decodeChars(stampMethodData, stampMethodKey, stampMethodName);
					stamp = ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null)).longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				// Boxed because Field.set takes an Object; it is the same field that getLong reads
				// at the start.
				Long stampValue = stamp;
				float minVolume = AudioTrack.getMinVolume();
				Class stampHolderClass = (Class) ClassResolver.resolve(152 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
						(char) (ViewConfiguration.getJumpTapTimeout() >> 16),
						(ViewConfiguration.getScrollDefaultDelay() >> 16) + 3);
				byte stampOffsetSeed = (byte) (lookupSeed & 0x7e);
				byte stampLengthSeed = (byte) (lookupBytes[14] - 1);
				Object[] stampFieldName = new Object[1];
				unscrambleFieldName(stampOffsetSeed, stampLengthSeed, (byte) (stampLengthSeed | 0x25), stampFieldName);
				stampHolderClass.getField((String) stampFieldName[0]).set(null, stampValue);
			}
			// The result holds int arrays at indexes 0 and 1, whose first elements are compared,
			// and seven strings at indexes 2 to 8, which are added to the report in order.
			int expected = ((int[]) checkResult[1])[0];
			int actual = ((int[]) checkResult[0])[0];
			if (actual != expected) {
				List<String> collected = new ArrayList<>();
				collected.add((String) checkResult[2]);
				collected.add((String) checkResult[3]);
				collected.add((String) checkResult[4]);
				collected.add((String) checkResult[5]);
				collected.add((String) checkResult[6]);
				collected.add((String) checkResult[7]);
				collected.add((String) checkResult[8]);
				IntegrityReport report = new IntegrityReport(actual, expected, 1, collected);
				// prepare runs before the packed value is read.
				IntegrityReporter.prepare(report);
				// Keeps the upper 32 bits of the packed value as unsigned and sets bit 32. For
				// example, a packed 0x0000000500000000 gives 0x100000005.
				long reportValue = report.getPackedValue() >> 32 & 0xffffffffL | 0x100000000L;
				Object reporter;
				try {
					// A cached no-argument static method returns the object on which the send
					// method is then invoked.
					Object instanceMethod = ClassResolver.methodCache.get(1562540076);
					if (instanceMethod == null) {
						instanceMethod = ((Class) ClassResolver.resolve(1229 - (ViewConfiguration.getScrollBarSize() >> 8),
								(char) (54438 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
								22 - TextUtils.lastIndexOf("", '0'))).getMethod("IconCompatParcelizer", (Class<?>[]) null);
						ClassResolver.methodCache.put(1562540076, instanceMethod);
					}
					reporter = ((Method) instanceMethod).invoke(null, (Object[]) null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				List<String> reportDetails = report.details;
				try {
					// The send call takes an int code, the packed value, the report's details list
					// and a null string, in that parameter order.
					Object[] sendArgs = new Object[4];
					sendArgs[3] = null;
					sendArgs[2] = reportDetails;
					sendArgs[1] = reportValue;
					sendArgs[0] = -163176849;
					Object sendMethod = ClassResolver.methodCache.get(-913338399);
					if (sendMethod == null) {
						long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
						int classId = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1204;
						char classKey = (char) (View.resolveSize(0, 0) + 27409);
						float complexToFloat = TypedValue.complexToFloat(0);
						sendMethod = ((Class) ClassResolver.resolve(classId, classKey,
								24 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
								.getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
						ClassResolver.methodCache.put(-913338399, sendMethod);
					}
					((Method) sendMethod).invoke(reporter, sendArgs);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			}
			// The result is 0 whether or not a report was sent.
			return 0;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tpin);
	}

	/**
	 * The static initializer calls this after the other statics are assigned, so mixKey is set
	 * before decodeChars can run.
	 */
	static void initKeyLong() {
		mixKey = 1611148521983564548L;
	}

	/**
	 * decodeChars XORs this with a constant to form the mask applied to every mixed long.
	 */
	private static long mixKey;
	/**
	 * Each unscramble helper reads only its own table: paddingBytes for method names, lookupBytes
	 * for field names and nameBytes for class names. describeContents also takes seeds from
	 * lookupBytes and nameBytes.
	 */
	public static final byte[] paddingBytes = new byte[] {};
	public static final int paddingSeed;
	public static final byte[] lookupBytes;
	public static final int lookupSeed;
	private static byte[] nameBytes;
	public static final int nameSeed;

	static {
		// Seeds and tables are assigned before initKeyLong, so all of them are set on the class's
		// first use.
		paddingSeed = 53;
		lookupBytes = new byte[] {};
		lookupSeed = 175;
		nameBytes = new byte[] {};
		nameSeed = 74;
		initKeyLong();
	}

	// Builds a string from lookupBytes, starting at a seeded value and subtracting each following byte.
	private static void unscrambleFieldName(short offsetSeed, int lengthSeed, int valueSeed, Object[] res) {
		// Each seed is subtracted from a base, giving size 28 - lengthSeed and a table start of 49
		// - offsetSeed. For example, lengthSeed 20 gives an 8-byte result.
		int value = 119 - valueSeed;
		int size = 28 - lengthSeed;
		int offset = 49 - offsetSeed;
		byte[] bytes = lookupBytes;
		byte[] subset = new byte[size];
		int last = size - 1;
		int pos;
		if (bytes == null) {
			pos = 0;
			value = -offset + value;
		} else {
			pos = 0;
		}
		// The current value is written before the last-slot check, so a size of 1 returns only the
		// start value and reads no table byte.
		while (true) {
			subset[pos] = (byte) value;
			int next = pos + 1;
			if (pos == last) {
				// String(byte[], int hibyte) with hibyte 0 maps each byte to a char from 0 to 255,
				// so a byte of -1 becomes char 255.
				res[0] = new String(subset, 0);
				return;
			}
			offset++;
			byte current = bytes[offset];
			pos = next;
			value = -current + value;
		}
	}

	// Builds a string from nameBytes, adding each byte plus 2 to a seeded value.
	private static void unscrambleClassName(short offsetSeed, int valueSeed, short lengthSeed, Object[] res) {
		// size is lengthSeed * 3 + 16 and the start index is 19 - offsetSeed * 15. For example,
		// lengthSeed 2 gives 22 bytes, and offsetSeed 1 starts at index 4.
		int size = lengthSeed * 3 + 16;
		int offset = 19 - offsetSeed * 15;
		byte[] bytes = nameBytes;
		int value = 106 - valueSeed;
		byte[] subset = new byte[size];
		int pos;
		if (bytes == null) {
			offset++;
			value = value + size + 2;
			pos = 0;
		} else {
			pos = 0;
		}
		while (true) {
			int next = pos + 1;
			subset[pos] = (byte) value;
			// The loop stops once size bytes are written; it tests next rather than pos, which
			// ends at the same count.
			if (next == size) {
				res[0] = new String(subset, 0);
				return;
			}
			byte current = bytes[offset];
			offset++;
			// Each step adds the table byte plus 2. For example, bytes 3 and -1 take a start of
			// 100 to 105 and then to 106.
			value = value + current + 2;
			pos = next;
		}
	}

	// Builds a string from paddingBytes, starting at a seeded value and subtracting each following byte.
	private static void unscrambleMethodName(short offsetSeed, byte valueSeed, int lengthSeed, Object[] res) {
		// size is lengthSeed * 3 + 1 and the start value is valueSeed * 2 + 65. For example,
		// lengthSeed 2 gives 7 bytes, and valueSeed 3 starts at 71.
		int size = lengthSeed * 3 + 1;
		int value = valueSeed * 2 + 65;
		byte[] bytes = paddingBytes;
		int offset = 3 - offsetSeed * 4;
		byte[] subset = new byte[size];
		int last = size - 1;
		int pos;
		if (bytes == null) {
			value += -last;
			pos = 0;
		} else {
			pos = 0;
		}
		while (true) {
			// offset advances before each write, so the first byte subtracted is at index 4 -
			// offsetSeed * 4, one past the computed start.
			offset++;
			subset[pos] = (byte) value;
			int next = pos + 1;
			if (pos == last) {
				res[0] = new String(subset, 0);
				return;
			}
			value += -bytes[offset];
			pos = next;
		}
	}

	// Decodes the chars through reflectively loaded helpers; those helpers also advance state.index.
	private static void decodeChars(char[] data, int key, Object[] res) {
		try {
			DecodeState state = new DecodeState();
			state.key = key;
			// The work runs in two passes: the first fills one long per char from the mix call,
			// and the second narrows each long to a char. Both passes depend on the advance call
			// to move state.index, because nothing here increments it.
			int length = data.length;
			long[] longs = new long[length];
			state.index = 0;
			while (state.index < data.length) {
				int index = state.index;
				char current = data[state.index];
				long mixed;
				try {
					Object[] mixArgs = new Object[3];
					mixArgs[2] = state;
					mixArgs[1] = state;
					// The mix method receives the char code and the same state object twice, and
					// its result is unboxed from a Long.
					mixArgs[0] = (int) current;
					Object mixMethod = ClassResolver.methodCache.get(633069016);
					if (mixMethod == null) {
						int classId = 356 - TextUtils.getTrimmedLength("");
						float scrollFriction = ViewConfiguration.getScrollFriction();
						Class mixClass = (Class) ClassResolver.resolve(classId,
								(char) (1732 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
								TextUtils.indexOf("", "") + 65);
						byte offsetSeed = (byte) 0;
						byte valueSeed = (byte) (offsetSeed + 1);
						Object[] mixMethodName = new Object[1];
						unscrambleMethodName(offsetSeed, valueSeed, (byte) (valueSeed - 1), mixMethodName);
						mixMethod = mixClass.getMethod((String) mixMethodName[0], int.class, Object.class, Object.class);
						ClassResolver.methodCache.put(633069016, mixMethod);
					}
					mixed = (Long) ((Method) mixMethod).invoke(null, mixArgs);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// Each mixed value is XORed with mixKey and a fixed constant, and only the low 16
				// bits survive into the char.
				longs[index] = mixed ^ (mixKey ^ 0x8a3895a5b0483849L);
				try {
					Object[] advanceArgs = new Object[2];
					advanceArgs[1] = state;
					advanceArgs[0] = state;
					Object advanceMethod = ClassResolver.methodCache.get(1718925002);
					if (advanceMethod == null) {
						Class advanceClass = (Class) ClassResolver.resolve(Color.red(0) + 866,
								(char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
								3 - KeyEvent.getDeadChar(0, 0));
						byte offsetSeed = (byte) 0;
						byte valueSeed = offsetSeed;
						Object[] advanceMethodName = new Object[1];
						unscrambleMethodName(offsetSeed, valueSeed, valueSeed, advanceMethodName);
						advanceMethod = advanceClass.getMethod((String) advanceMethodName[0], Object.class, Object.class);
						ClassResolver.methodCache.put(1718925002, advanceMethod);
					}
					((Method) advanceMethod).invoke(null, advanceArgs);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			}
			char[] chars = new char[length];
			// The index is reset so the second pass walks the same positions from the start.
			state.index = 0;
			while (state.index < data.length) {
				chars[state.index] = (char) longs[state.index];
				try {
					Object[] advanceArgs = new Object[2];
					advanceArgs[1] = state;
					advanceArgs[0] = state;
					Object advanceMethod = ClassResolver.methodCache.get(1718925002);
					if (advanceMethod == null) {
						int classId = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 866;
						long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
						Class advanceClass = (Class) ClassResolver.resolve(classId,
								(char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
								AndroidCharacter.getMirror('0') - 45);
						byte offsetSeed = (byte) 0;
						byte valueSeed = offsetSeed;
						Object[] advanceMethodName = new Object[1];
						unscrambleMethodName(offsetSeed, valueSeed, valueSeed, advanceMethodName);
						advanceMethod = advanceClass.getMethod((String) advanceMethodName[0], Object.class, Object.class);
						ClassResolver.methodCache.put(1718925002, advanceMethod);
					}
					((Method) advanceMethod).invoke(null, advanceArgs);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			}
			res[0] = new String(chars);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

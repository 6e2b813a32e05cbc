/*
 * Runs a one-shot 500 ms timer on a named Timer thread and reports expiry by passing true to a
 * stored callback. start schedules a task only when none is pending, stop cancels the timer and
 * clears the task, and isRunning reports whether a scheduled task has not yet fired; all three use
 * one private lock, while the timer thread clears running without it. Before scheduling, start
 * runs a reflective check whose result array and load time are cached in static fields, and
 * reports a record when two integers in that array differ. The private static decode helpers
 * build, from byte and char tables, the names those reflective calls use.
 */
package com.adobe.marketing.mobile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import internal.CallRecord;
import internal.DecodeState;
import internal.RecordProcessor;
import internal.ReflectionHelper;

/**
 * TimerState class is used to run a 500ms timeout timer and has a callback to indicate when it expires.
 * In case the timer is already scheduled, a new start request does nothing.
 */
class TimerState {

	/**
	 * Monitor for every access to timerTask, timer, delay, running and callback made by isRunning,
	 * start and stop; being private, no outside code can synchronize on it.
	 */
	private final Object lock;
	/**
	 * Non-null from scheduling until stop; it is not cleared when the task fires, so start keeps
	 * refusing to reschedule until stop is called.
	 */
	private TimerTask timerTask;
	/**
	 * A new Timer is created by each successful start; stop cancels it, which also ends its
	 * thread.
	 */
	private Timer timer;
	/**
	 * Scheduling delay in milliseconds, set to 500 by start just before scheduling.
	 */
	private long delay = 0;
	/**
	 * True from scheduling until the task fires or stop runs; the timer thread writes it without
	 * holding lock.
	 */
	private boolean running = false;
	/**
	 * Replaced on each successful start; a start that finds a pending task leaves the earlier
	 * callback in place.
	 */
	private AdobeCallback<Boolean> callback;
	/**
	 * Name given to the thread of every Timer this instance creates.
	 */
	private final String threadName;

	/**
	 * Creates a new TimerState with timer timeout and running thread
	 *
	 * @param threadName {@link String} containing the name of the thread where this timer will run the state callbacks
	 */
	TimerState(final String threadName) {

		this.threadName = threadName;

		lock = new Object();
	}

	/**
	 * Checks if our timer is currently busy
	 * <p>
	 *
	 * @return {@link boolean} containing true when our timer running
	 */
	final boolean isRunning() {
		// Both conditions are needed: after the task fires timerTask is still set but running is
		// false, so this returns false; after stop both are cleared.
		synchronized (lock) {
			return timerTask != null && running;
		}
	}

	/**
	 * Starts the timer for a TimerState.
	 * If the timer is not busy, calling this will start the timer with its default delay (500ms).
	 * If the timer is already busy the call will do nothing.
	 * When the timer expires it calls the given callback with true.
	 *
	 * @param callbackUnresponsive {@link AdobeCallback<Boolean>} containing the callback to call when the timer expires
	 */
	final void start(final AdobeCallback<Boolean> callbackUnresponsive) {
		// The outer try passes any throwable, checked ones included, to rethrow, so this method
		// needs no throws clause.
		try {
			// integrity check run through reflection before the timer is scheduled
			integrityCheck: {
				Object[] checkData;
				// Labeled blocks choose the path: break reloadData leaves the cache check and runs
				// a fresh computation, break dataLoaded skips that computation and uses cached
				// data, and break integrityCheck goes straight to scheduling.
				dataLoaded: {
					reloadData: {
						try {
							// Reads a static long field from a holder class resolved through
							// ReflectionHelper; it holds the time of the last fresh computation,
							// and -1 forces a new one.
							Class holderClass = (Class) ReflectionHelper.resolveClass(137 - KeyEvent.getDeadChar(0, 0),
									(char) (ExpandableListView.getPackedPositionGroup(0L) + 4783),
									15 - View.MeasureSpec.getMode(0));
							byte nameLength = (byte) (tableA[17] - 1);
							byte nameOffset = (byte) -tableA[17];
							Object[] fieldName = new Object[1];
							decodeWithTableA(nameLength, (byte) nameLength, nameOffset, fieldName);
							long loadedAt = holderClass.getField((String) fieldName[0]).getLong(null);
							if (loadedAt == -1L) {
								break reloadData;
							}
							// Cached data stays usable for 1857 units after loadedAt; for example
							// loadedAt 10000 gives validUntil 11857, and a current value of 12000
							// exceeds it and forces recomputation.
							long validUntil = loadedAt + 1857L;
							char classSeed = (char) ExpandableListView.getPackedPositionGroup(0L);
							char[] classKeys = {};
							char[] classChars = {};
							char[] classStates = {};
							long threadTime = SystemClock.currentThreadTimeMillis();
							// The sign of the thread CPU time feeds the decode offset: a positive
							// time gives 0, zero gives 1.
							int classOffset = 1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
							Object[] className = new Object[1];
							decodeChars(classSeed, classKeys, classChars, classStates, classOffset, className);
							Class<?> timeSourceClass = Class.forName((String) className[0]);
							char methodSeed = (char) (24529 - TextUtils.indexOf("", '0', 0));
							char[] methodKeys = {};
							char[] methodChars = {};
							char[] methodStates = {};
							int methodOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 2074971466;
							Object[] methodName = new Object[1];
							decodeChars(methodSeed, methodKeys, methodChars, methodStates, methodOffset, methodName);
							// The current time comes from invoking a decoded no-argument static
							// method on a decoded class; its Long result is compared with
							// validUntil.
							if (validUntil < ((Long) timeSourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
								break reloadData;
							}
						} catch (Exception e) {
							// Any failure while checking the cache surfaces as a bare
							// RuntimeException, so the original exception is not carried along.
							throw new RuntimeException();
						}
						// Cache still fresh: the stored Object[] is read from a second static
						// field of the same holder class, and the fresh computation is skipped.
						Class holderClass = (Class) ReflectionHelper.resolveClass(137 - Color.blue(0),
								(char) (Color.argb(0, 0, 0, 0) + 4783), 15 - (KeyEvent.getMaxKeyCode() >> 16));
						byte[] table = tableA;
						byte nameLength = (byte) table[17];
						byte nameOffset = (byte) table[20];
						Object[] fieldName = new Object[1];
						decodeWithTableA(nameLength, (byte) nameLength, nameOffset, fieldName);
						checkData = (Object[]) holderClass.getField((String) fieldName[0]).get(null);
						break dataLoaded;
					}
					char contextClassSeed = (char) (46894 - Gravity.getAbsoluteGravity(0, 0));
					char[] contextClassKeys = {};
					char[] contextClassChars = {};
					char[] contextClassStates = {};
					float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
					int contextClassOffset = fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1;
					Object[] contextClassName = new Object[1];
					decodeChars(contextClassSeed, contextClassKeys, contextClassChars, contextClassStates, contextClassOffset,
							contextClassName);
					Class<?> contextSourceClass = Class.forName((String) contextClassName[0]);
					char contextMethodSeed = (char) (59920 - (ViewConfiguration.getScrollBarSize() >> 8));
					char[] contextMethodKeys = {};
					char[] contextMethodChars = {};
					char[] contextMethodStates = {};
					int contextMethodOffset = TextUtils.getCapsMode("", 0, 0);
					Object[] contextMethodName = new Object[1];
					decodeChars(contextMethodSeed, contextMethodKeys, contextMethodChars, contextMethodStates,
							contextMethodOffset, contextMethodName);
					// A Context is obtained from a decoded static no-argument method; invoke
					// passes null both as receiver and as the argument array.
					Context context = (Context) contextSourceClass.getMethod((String) contextMethodName[0])
							.invoke(null, (Object[]) null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					// Without a Context, or when the application context is null, the whole check
					// is abandoned and start proceeds to scheduling.
					if (context == null) {
						break integrityCheck;
					}
					int checkId;
					try {
						Object[] args = {this};
						byte nameLength = (byte) tableC[25];
						byte nameStart = (byte) nameLength;
						Object[] className = new Object[1];
						decodeWithTableC(nameLength, nameStart, (byte) nameStart, className);
						Class<?> idClass = Class.forName((String) className[0]);
						byte methodLength = (byte) tableC[9];
						byte methodStart = (byte) tableC[25];
						byte methodOffset = (byte) -tableC[31];
						Object[] methodName = new Object[1];
						decodeWithTableC(methodLength, methodStart, methodOffset, methodName);
						// Computes an int id by passing this TimerState to a decoded static method
						// whose one parameter is typed Object.
						checkId = (Integer) idClass.getMethod((String) methodName[0], Object.class).invoke(null, args);
					} catch (Throwable e) {
						// Reflective calls wrap the callee's exception, so its cause is rethrown
						// when present; a throwable without a cause is rethrown as is.
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					try {
						Object[] args = new Object[3];
						args[2] = 0;
						args[1] = checkId;
						args[0] = context;
						byte nameLength = (byte) tableD[19];
						byte nameStart = (byte) nameLength;
						Object[] className = new Object[1];
						decodeWithTableD(nameLength, nameStart, (byte) nameStart, className);
						Class<?> checkClass = Class.forName((String) className[0]);
						byte methodLength = (byte) tableD[16];
						byte methodStart = (byte) methodLength;
						Object[] methodName = new Object[1];
						decodeWithTableD(methodLength, methodStart, (byte) methodStart, methodName);
						String checkMethodName = (String) methodName[0];
						Class[] parameterTypes = new Class[3];
						byte typeLength = (byte) -tableC[32];
						byte typeStart = (byte) tableC[9];
						Object[] typeName = new Object[1];
						decodeWithTableC(typeLength, typeStart, (byte) (typeStart | 0x24), typeName);
						parameterTypes[0] = Class.forName((String) typeName[0]);
						parameterTypes[1] = int.class;
						parameterTypes[2] = int.class;
						// The check data comes from a decoded static method called with the
						// Context, the id and 0; its parameter types are a decoded class followed
						// by two ints.
						checkData = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					Class dataHolderClass = (Class) ReflectionHelper.resolveClass(Color.blue(0) + 137,
							(char) (KeyEvent.normalizeMetaState(0) + 4783),
							15 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
					byte[] dataTable = tableA;
					byte dataNameLength = (byte) dataTable[17];
					byte dataNameOffset = (byte) dataTable[20];
					Object[] dataFieldName = new Object[1];
					decodeWithTableA(dataNameLength, (byte) dataNameLength, dataNameOffset, dataFieldName);
					// Fresh data is stored in the same holder field the cached path reads, so a
					// later start within the freshness window reuses it.
					dataHolderClass.getField((String) dataFieldName[0]).set(null, checkData);
					long currentTime;
					try {
						long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
						char classSeed = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
						char[] classKeys = {};
						char[] classChars = {};
						char[] classStates = {};
						int classOffset = -1 - TextUtils.indexOf("", '0', 0);
						Object[] className = new Object[1];
						decodeChars(classSeed, classKeys, classChars, classStates, classOffset, className);
						Class<?> timeSourceClass = Class.forName((String) className[0]);
						char methodSeed = (char) ((android.os.Process.myPid() >> 22) + 24530);
						char[] methodKeys = {};
						char[] methodChars = {};
						char[] methodStates = {};
						long threadTime = SystemClock.currentThreadTimeMillis();
						int methodOffset = 2074971467
								- (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
						Object[] methodName = new Object[1];
						decodeChars(methodSeed, methodKeys, methodChars, methodStates, methodOffset, methodName);
						// Reads the current time again, from the same decoded time source the
						// freshness test uses.
						currentTime = ((Long) timeSourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long loadedAt = currentTime;
					int holderClassId = 137 - TextUtils.getOffsetBefore("", 0);
					double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
					Class timeHolderClass = (Class) ReflectionHelper.resolveClass(holderClassId,
							(char) ((decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1) + 4783),
							15 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
					byte[] timeTable = tableA;
					byte timeNameLength = (byte) (timeTable[17] - 1);
					byte timeNameOffset = (byte) -timeTable[17];
					Object[] timeFieldName = new Object[1];
					decodeWithTableA(timeNameLength, (byte) timeNameLength, timeNameOffset, timeFieldName);
					// Writing the time after the data restarts the freshness window that the next
					// start compares against.
					timeHolderClass.getField((String) timeFieldName[0]).set(null, loadedAt);
				}
				// checkData[0] and checkData[1] must each be an int array; only their first
				// elements are compared, and when they match nothing is reported.
				int expected = ((int[]) checkData[1])[0];
				int actual = ((int[]) checkData[0])[0];
				if (actual != expected) {
					List details = new ArrayList<>();
					Object firstDetail;
					try {
						Object[] args = {checkData};
						// Each reflective target is looked up in ReflectionHelper.methodCache
						// under a fixed int key, and is resolved and stored only when the cache
						// returns null.
						Object method = ReflectionHelper.methodCache.get(1891686864);
						if (method == null) {
							long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
							method = ((Class) ReflectionHelper.resolveClass((elapsedCpuTime < 0L ? -1
									: elapsedCpuTime == 0L ? 0 : 1) + 1155,
									(char) (ViewConfiguration.getTapTimeout() >> 16),
									23 - TextUtils.indexOf("", "", 0, 0))).getMethod("write", Object[].class);
							ReflectionHelper.methodCache.put(1891686864, method);
						}
						// Both detail objects come from static methods that receive the whole
						// checkData array as their single Object[] argument.
						firstDetail = ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					details.add(firstDetail);
					Object secondDetail;
					try {
						Object[] args = {checkData};
						Object method = ReflectionHelper.methodCache.get(-1976968658);
						if (method == null) {
							int classId = 1156 - TextUtils.getTrimmedLength("");
							long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
							method = ((Class) ReflectionHelper.resolveClass(classId,
									(char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
									(ViewConfiguration.getDoubleTapTimeout() >> 16) + 23))
									.getMethod("RemoteActionCompatParcelizer", Object[].class);
							ReflectionHelper.methodCache.put(-1976968658, method);
						}
						secondDetail = ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					details.add(secondDetail);
					// The record carries the actual and expected values, the constant 8 and the
					// two details, and RecordProcessor handles it before its packed value is read.
					CallRecord record = new CallRecord(actual, expected, 8, details);
					RecordProcessor.process(record);
					// Shift binds tighter than & and |, so the upper 32 bits of the packed value
					// move down and bit 34 is set; packed 0x0000000500000007 gives 0x400000005.
					long reportValue = record.getPackedValue() >> 32 & 0xffffffffL | 0x400000000L;
					Object reporter;
					try {
						Object method = ReflectionHelper.methodCache.get(1562540076);
						if (method == null) {
							int classId = (ViewConfiguration.getPressedStateDuration() >> 16) + 1229;
							char classKey = (char) (54438 - View.MeasureSpec.makeMeasureSpec(0, 0));
							float length = PointF.length(0.0F, 0.0F);
							method = ((Class) ReflectionHelper.resolveClass(classId, classKey,
									23 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
									.getMethod("IconCompatParcelizer", null);
							ReflectionHelper.methodCache.put(1562540076, method);
						}
						// The reporter comes from a static no-argument method, since invoke is
						// given a null receiver.
						reporter = ((Method) method).invoke(null, null);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					List<String> recordDetails = record.details;
					try {
						Object[] args = new Object[4];
						args[3] = null;
						args[2] = recordDetails;
						args[1] = reportValue;
						args[0] = 12585282;
						Object method = ReflectionHelper.methodCache.get(-913338399);
						if (method == null) {
							int classId = 1204 - ExpandableListView.getPackedPositionChild(0L);
							float minVolume = AudioTrack.getMinVolume();
							method = ((Class) ReflectionHelper.resolveClass(classId,
									(char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 27409),
									Color.alpha(0) + 24))
									.getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
							ReflectionHelper.methodCache.put(-913338399, method);
						}
						((Method) method).invoke(reporter, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
				}
			}
			synchronized (lock) {
				// A task already exists, so the request is only logged; the first schedule and
				// callback stay in effect.
				if (timerTask != null) {
					Log.debug();
					return;
				}

				delay = 500;
				running = true;
				callback = callbackUnresponsive;

				try {
					// Captures this so the anonymous task writes the outer instance's fields
					// rather than its own.
					final TimerState currentTimerState   = this;
					timerTask = new TimerTask() {
						@Override
						public void run() {
							// running is cleared before the callback, so isRunning already returns
							// false inside the callback.
							currentTimerState.running = false;

							// A null callback is tolerated; the task then only clears running.
							if (currentTimerState.callback != null) {
								currentTimerState.callback.call(true);
							}
						}
					};
					// Each start makes its own Timer thread, and schedule runs the task once after
					// delay.
					timer = new Timer(threadName);
					timer.schedule(timerTask, delay);

					Log.trace();
				} catch (Exception ignored) {
					// Failures while creating or scheduling the timer are logged and not thrown to
					// the caller.
					Log.error();
				}
			}
		} catch (Throwable undeclared) {
			// rethrow throws the original throwable; the throw keyword here only satisfies flow
			// analysis.
			throw rethrow(undeclared);
		}
	}

	/**
	 * Stops the timer
	 */
	final void stop() {
		synchronized (lock) {
			// With no timer ever created, stop only clears running; otherwise cancel prevents a
			// pending task from running and ends the timer thread.
			if (timer != null) {
				try {
					timer.cancel();
					Log.trace();
				} catch (Exception ignored) {
					Log.error();
				}

				// Clearing the task is what lets the next start schedule again.
				timerTask = null;
			}

			running = false;
		}
	}

	/**
	 * Static byte tables read by index in the decode helpers, each paired with an int constant.
	 */
	public static final byte[] tableG = new byte[]{};
	public static final int seedG = 172;
	public static final byte[] tableD = new byte[]{};
	public static final int seedD = 134;
	public static final byte[] tableA = new byte[]{};
	public static final int seedA = 99;
	private static byte[] tableC = new byte[]{};
	public static final int seedC = 198;

	/**
	 * Set in the static initializer; decodeChars XORs every output char with each of these
	 * combined with one constant.
	 */
	private static long maskLong;
	private static char maskChar;
	private static int maskInt;

	/**
	 * Decodes encodedChars into a String in outputDataArray[0]. It works on copies of keyChars and
	 * stateChars, so callers' arrays are not changed, mixes seed into the first key and offset
	 * into the third state, then for each position gets two indices through reflective helpers
	 * sharing a DecodeState, updates both working arrays, and XORs the new key with the encoded
	 * char and masks.
	 */
	private static void decodeChars(char seed, final char[] keyChars, final char[] encodedChars, final char[] stateChars, int offset, final Object[] outputDataArray) {
		try {
			final DecodeState decodeLocalState = new DecodeState();
			int keysLength = keyChars.length;
			final char[] keys1 = new char[keysLength];
			int statesLength = stateChars.length;
			final char[] keys2 = new char[statesLength];

			System.arraycopy(keyChars, 0, keys1, 0, keysLength);
			System.arraycopy(stateChars, 0, keys2, 0, statesLength);

			keys1[0] ^= seed;

			keys2[2] += (char) offset;

			int resultLength = encodedChars.length;
			final char[] result = new char[resultLength];

			decodeLocalState.index = 0;

			while (decodeLocalState.index < resultLength) {
				int firstIndex;
				try {
					Object[] args = {decodeLocalState};
					Object method = ReflectionHelper.methodCache.get(783047904);
					if (method == null) {
						Class helperClass = (Class) ReflectionHelper.resolveClass((ViewConfiguration.getScrollDefaultDelay() >> 16)
								+ 501, (char) TextUtils.indexOf("", "", 0), MotionEvent.axisFromString("") + 16);
						byte zero = (byte) 0;
						Object[] methodName = new Object[1];
						decodeWithTableG(zero, (byte) (zero | 0x33), zero, methodName);
						method = helperClass.getMethod((String) methodName[0], Object.class);
						ReflectionHelper.methodCache.put(783047904, method);
					}
					firstIndex = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int secondIndex;
				try {
					Object[] args = {decodeLocalState};
					Object method = ReflectionHelper.methodCache.get(931008352);
					if (method == null) {
						int classId = 2000 - TextUtils.indexOf("", '0', 0, 0);
						float scrollFriction = ViewConfiguration.getScrollFriction();
						method = ((Class) ReflectionHelper.resolveClass(classId,
								(char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 45669),
								(ViewConfiguration.getWindowTouchSlop() >> 8) + 16)).getMethod("", Object.class);
						ReflectionHelper.methodCache.put(931008352, method);
					}
					secondIndex = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// Only the first four keys feed scaledKey, because the index is taken modulo 4;
				// position 6 uses keys1[2].
				int scaledKey = keys1[decodeLocalState.index % 4] * 32718;
				char stateChar = keys2[firstIndex];
				try {
					Object[] args = new Object[3];
					args[2] = (int) stateChar;
					args[1] = scaledKey;
					args[0] = decodeLocalState;
					Object method = ReflectionHelper.methodCache.get(2126389791);
					if (method == null) {
						int classId = 605 - TextUtils.lastIndexOf("", '0');
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						Class helperClass = (Class) ReflectionHelper.resolveClass(classId,
								(char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
								20 - View.getDefaultSize(0, 0));
						byte zero = (byte) 0;
						Object[] methodName = new Object[1];
						decodeWithTableG(zero, (byte) (zero | 0x34), zero, methodName);
						method = helperClass.getMethod((String) methodName[0], Object.class, int.class, int.class);
						ReflectionHelper.methodCache.put(2126389791, method);
					}
					((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int scaledSecondKey = keys1[secondIndex] * 32718;
				char secondStateChar = keys2[firstIndex];
				char mixedChar;
				try {
					Object[] args = new Object[2];
					args[1] = (int) secondStateChar;
					args[0] = scaledSecondKey;
					Object method = ReflectionHelper.methodCache.get(1512992227);
					if (method == null) {
						int classId = Color.red(0) + 946;
						char classKey = (char) TextUtils.getOffsetBefore("", 0);
						long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
						Class helperClass = (Class) ReflectionHelper.resolveClass(classId, classKey,
								(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 3);
						byte zero = (byte) 0;
						byte nameStart = (byte) zero;
						Object[] methodName = new Object[1];
						decodeWithTableG(zero, nameStart, (byte) nameStart, methodName);
						method = helperClass.getMethod((String) methodName[0], int.class, int.class);
						ReflectionHelper.methodCache.put(1512992227, method);
					}
					mixedChar = (Character) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// The mixed char and the DecodeState's currentKey replace the entries at
				// secondIndex, so each later position depends on all earlier ones.
				keys2[secondIndex] = mixedChar;
				keys1[secondIndex] = decodeLocalState.currentKey;
				int position = decodeLocalState.index;
				char encodedChar = encodedChars[decodeLocalState.index];
				// The XOR is computed as a long, and the cast to char keeps its low 16 bits.
				result[position] = (char) (int) (keys1[secondIndex] ^ encodedChar
						^ (maskLong ^ 0x131688548808a419L)
						^ (int) (maskInt ^ 0x131688548808a419L)
						^ (char) (int) (maskChar ^ 0x131688548808a419L));
				decodeLocalState.index++;
			}

			outputDataArray[0] = new String(result);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Fills length * 7 + 16 bytes, so length 2 gives 30. The first byte is 106 - start, and each
	 * later byte subtracts the next table entry and 4, reading from index 41 - offset onward. new
	 * String(bytes, 0) uses zero as every char's high byte, mapping each byte to a char from 0 to
	 * 255.
	 */
	private static void decodeWithTableC(byte start, short length, short offset, Object[] data) {
		final byte[] table = tableC;
		int value = 106 - start;
		int position = 40 - offset;
		int size = length * 7 + 16;
		final byte[] result = new byte[size];
		final int limit = size - 1;
		int i;
		if (table == null) {
			value = value - position - 4;
			i = 0;
		} else {
			i = 0;
		}
		while (true) {
			position++;
			result[i] = (byte) value;
			int next = i + 1;
			// The check comes after the write, so exactly size bytes are filled before the String
			// is built.
			if (i == limit) {
				data[0] = new String(result, 0);
				return;
			}
			value = value - table[position] - 4;
			i = next;
		}
	}

	/**
	 * Fills length * 24 + 4 bytes, so length 1 gives 28. The first byte is 114 - start * 32;
	 * position is incremented before each read, so the first entry read is offset + 5, and each
	 * later byte is the previous one minus that entry.
	 */
	private static void decodeWithTableA(byte length, int start, int offset, Object[] data) {
		int size = length * 24 + 4;
		final byte[] table = tableA;
		int position = offset + 4;
		int value = 114 - start * 32;
		final byte[] result = new byte[size];
		final int limit = size - 1;
		int i;
		if (table == null) {
			i = 0;
			value = limit + -value;
		} else {
			i = 0;
		}
		while (true) {
			result[i] = (byte) value;
			int next = i + 1;
			if (i == limit) {
				data[0] = new String(result, 0);
				return;
			}
			position++;
			byte delta = table[position];
			i = next;
			value += -delta;
		}
	}

	/**
	 * Fills length * 14 + 14 bytes, so length 1 gives 28. The first byte is 111 - start * 29;
	 * reads begin at offset * 13 + 4 and advance after each read, and each later byte subtracts
	 * the entry and adds 2.
	 */
	private static void decodeWithTableD(byte start, int length, int offset, Object[] data) {
		int size = length * 14 + 14;
		final byte[] table = tableD;
		int value = 111 - start * 29;
		int position = offset * 13 + 4;
		final byte[] result = new byte[size];
		final int limit = size - 1;
		int i;
		if (table == null) {
			value = position + -limit + 2;
			position++;
			i = 0;
		} else {
			i = 0;
		}
		while (true) {
			result[i] = (byte) value;
			if (i == limit) {
				data[0] = new String(result, 0);
				return;
			}
			i++;
			byte delta = table[position];
			position++;
			value = value + -delta + 2;
		}
	}

	/**
	 * Fills 1 - length * 4 bytes, starting at start + 68 and subtracting successive entries from
	 * index 4 - offset * 2; with length 0 the result is one byte and the table is not read,
	 * because the loop returns after the first write.
	 */
	private static void decodeWithTableG(final short length, short start, final short offset, final Object[] data) {
		int position = 4 - offset * 2;
		int value = start + 68;
		final byte[] table = tableG;
		int size = 1 - length * 4;
		final byte[] result = new byte[size];
		int i = -1;
		final int limit = size - 1;
		if (table == null) {
			value = limit + -position;
			position++;
			i = -1;
		}
		while (true) {
			i++;
			result[i] = (byte) value;
			if (i == limit) {
				data[0] = new String(result, 0);
				return;
			}
			byte delta = table[position];
			position++;
			value += -delta;
		}
	}

	/**
	 * The unchecked cast to T is erased, so any throwable, checked or not, leaves here without a
	 * throws declaration; the method never returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}

	static {
		// Runs during class initialization, so the masks hold these values before any decodeChars
		// call reads them.
		maskLong = 1375436632849163289L;
		maskChar = '\u0e6d';
		maskInt = -2012699623;
	}
}

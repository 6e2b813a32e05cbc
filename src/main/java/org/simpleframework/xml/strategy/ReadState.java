package org.simpleframework.xml.strategy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import runtime.CharCursor;
import runtime.ClassResolver;
import runtime.MismatchReport;
import runtime.ReportHandler;

import org.simpleframework.xml.util.WeakCache;

class ReadState extends WeakCache<ReadGraph> {
   public static final byte[] encodedData = {};
   public static final int TABLE_CONSTANT;
   private static byte[] stringTable;
   public static final int CHAR_CONSTANT;
   private static long charKey;
   private final Loader loader;
   private final Contract contract;

   static {
      TABLE_CONSTANT = 98;
      stringTable = new byte[]{};
      CHAR_CONSTANT = 23;
      charKey = -6714674665753445841L;
   }

   public ReadState(Contract root) {
      this.loader = new Loader();
      this.contract = root;
   }

   // Refreshes the reflectively stored state when it is missing or stale, reports
   // a difference between its first two entries, then returns the cached or a new graph.
   public ReadGraph find(Object source) throws Exception {
      try {
         check: {
            Object[] state;
            loaded: {
               refresh: {
                  try {
                     int classId = View.MeasureSpec.getSize(0) + 516;
                     char classKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                     float minVolume = AudioTrack.getMinVolume();
                     Class holder = (Class) ClassResolver.resolve(classId, classKey,
                           (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 17);
                     byte first = (byte) encodedData[19];
                     byte second = (byte) encodedData[13];
                     Object[] fieldName = new Object[1];
                     decodeFromTable(first, (byte) first, second, fieldName);
                     long stamp = holder.getField((String) fieldName[0]).getLong(null);
                     if (stamp == -1L) {
                        break refresh;
                     }
                     char[] encodedClass = {};
                     int classLength = 1 - Gravity.getAbsoluteGravity(0, 0);
                     Object[] className = new Object[1];
                     decodeChars(encodedClass, classLength, className);
                     Class<?> clockClass = Class.forName((String) className[0]);
                     char[] encodedMethod = {};
                     int methodLength = 1 - View.combineMeasuredStates(0, 0);
                     Object[] methodName = new Object[1];
                     decodeChars(encodedMethod, methodLength, methodName);
                     if (stamp + 1925L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                        break refresh;
                     }
                  } catch (Exception e) {
                     throw new RuntimeException();
                  }
                  long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  Class holder = (Class) ClassResolver.resolve(517
                        - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1),
                        (char) Color.green(0), 17 - TextUtils.getTrimmedLength(""));
                  byte[] data = encodedData;
                  byte first = (byte) data[13];
                  byte second = (byte) data[19];
                  Object[] fieldName = new Object[1];
                  decodeFromTable(first, (byte) first, second, fieldName);
                  state = (Object[]) holder.getField((String) fieldName[0]).get(null);
                  break loaded;
               }
               char[] encodedClass = {};
               long uptime = SystemClock.elapsedRealtime();
               int classLength = uptime < 0L ? -1 : uptime == 0L ? 0 : 1;
               Object[] className = new Object[1];
               decodeChars(encodedClass, classLength, className);
               Class<?> appClass = Class.forName((String) className[0]);
               char[] encodedMethod = {};
               int methodLength = Color.blue(0) + 1;
               Object[] methodName = new Object[1];
               decodeChars(encodedMethod, methodLength, methodName);
               Context context = (Context) appClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
               if (context != null) {
                  context = context.getApplicationContext();
               }
               if (context == null) {
                  break check;
               }
               int hash;
               try {
                  Object[] hashArgs = {this};
                  byte start = (byte) (stringTable[5] - 1);
                  byte seed = (byte) start;
                  Object[] hashClassName = new Object[1];
                  decodeBytes(start, seed, (byte) seed, hashClassName);
                  Class<?> hashClass = Class.forName((String) hashClassName[0]);
                  byte methodStart = (byte) stringTable[5];
                  byte methodSeed = (byte) methodStart;
                  Object[] hashMethodName = new Object[1];
                  decodeBytes(methodStart, methodSeed, (byte) (methodSeed - 1), hashMethodName);
                  hash = (Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               try {
                  Object[] loadArgs = new Object[2];
                  loadArgs[1] = hash;
                  loadArgs[0] = context;
                  Object method = ClassResolver.methodCache.get(2043271800);
                  if (method == null) {
                     Class loaderClass = (Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatTimeout()
                           >> 16) + 516, (char) (Color.rgb(0, 0, 0) + 16777216),
                           65 - AndroidCharacter.getMirror('0'));
                     byte first = (byte) encodedData[19];
                     byte second = (byte) encodedData[13];
                     Object[] name = new Object[1];
                     decodeFromTable(first, (byte) first, second, name);
                     method = loaderClass.getMethod((String) name[0], Context.class, int.class);
                     ClassResolver.methodCache.put(2043271800, method);
                  }
                  state = (Object[]) ((Method) method).invoke(null, loadArgs);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               Class holder = (Class) ClassResolver.resolve(516 - View.MeasureSpec.getSize(0),
                     (char) (android.os.Process.getGidForName("") + 1), Drawable.resolveOpacity(0, 0) + 17);
               byte[] data = encodedData;
               byte first = (byte) data[13];
               byte second = (byte) data[19];
               Object[] fieldName = new Object[1];
               decodeFromTable(first, (byte) first, second, fieldName);
               holder.getField((String) fieldName[0]).set(null, state);
               long now;
               try {
                  char[] encodedClock = {};
                  int clockLength = 1 - (KeyEvent.getMaxKeyCode() >> 16);
                  Object[] clockName = new Object[1];
                  decodeChars(encodedClock, clockLength, clockName);
                  Class<?> clockClass = Class.forName((String) clockName[0]);
                  char[] encodedClockMethod = {};
                  int clockMethodLength = 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                  Object[] clockMethodName = new Object[1];
                  decodeChars(encodedClockMethod, clockMethodLength, clockMethodName);
                  now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
               } catch (Exception e) {
                  throw new RuntimeException();
               }
               Long stamp = now;
               int stampClassId = (android.os.Process.myTid() >> 22) + 516;
               char stampClassKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
               long uptimeAgain = SystemClock.elapsedRealtime();
               Class stampHolder = (Class) ClassResolver.resolve(stampClassId, stampClassKey,
                     (uptimeAgain < 0L ? -1 : uptimeAgain == 0L ? 0 : 1) + 16);
               byte[] stampData = encodedData;
               byte stampFirst = (byte) stampData[19];
               byte stampSecond = (byte) stampData[13];
               Object[] stampField = new Object[1];
               decodeFromTable(stampFirst, (byte) stampFirst, stampSecond, stampField);
               stampHolder.getField((String) stampField[0]).set(null, stamp);
            }
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
               List<String> details = new ArrayList<>();
               details.add((String) state[2]);
               details.add((String) state[3]);
               MismatchReport report = new MismatchReport(actual, expected, 32, details);
               ReportHandler.handle(report);
               long code = report.getValue() >> 32 & 0xffffffffL | 0x300000000L;
               Object reporter;
               try {
                  Object method = ClassResolver.methodCache.get(1562540076);
                  if (method == null) {
                     method = ((Class) ClassResolver.resolve(1229
                           - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                           (char) (54437 - TextUtils.indexOf("", '0', 0)),
                           23 - (KeyEvent.getMaxKeyCode() >> 16))).getMethod("IconCompatParcelizer", null);
                     ClassResolver.methodCache.put(1562540076, method);
                  }
                  reporter = ((Method) method).invoke(null, null);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               List<String> messages = report.messages;
               try {
                  Object[] reportArgs = new Object[4];
                  reportArgs[3] = null;
                  reportArgs[2] = messages;
                  reportArgs[1] = code;
                  reportArgs[0] = 1079154125;
                  Object method = ClassResolver.methodCache.get(-913338399);
                  if (method == null) {
                     method = ((Class) ClassResolver.resolve(1204 - TextUtils.lastIndexOf("", '0'),
                           (char) (27409 - TextUtils.indexOf("", "")), TextUtils.getCapsMode("", 0, 0) + 24))
                           .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                     ClassResolver.methodCache.put(-913338399, method);
                  }
                  ((Method) method).invoke(reporter, reportArgs);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
            }
         }
         ReadGraph graph = this.fetch(source);
         if (graph != null) {
            return graph;
         }
         return this.create(source);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private ReadGraph create(Object source) throws Exception {
      ReadGraph graph = this.fetch(source);
      if (graph == null) {
         graph = new ReadGraph(this.contract, this.loader);
         this.cache(source, graph);
      }

      return graph;
   }

   // Decodes a character-encoded string into out[0].
   private static void decodeChars(char[] encoded, int length, Object[] out) {
      try {
         CharCursor cursor = new CharCursor();
         char[] chars = CharCursor.prepare(ReadState.charKey ^ 0x8f1fda54c2b5c362L, encoded, length);
         cursor.position = 4;
         while (cursor.position < chars.length) {
            cursor.offset = cursor.position - 4;
            int current = cursor.position;
            long mixed = chars[cursor.position] ^ chars[cursor.position % 4];
            long offset = cursor.offset;
            long key = ReadState.charKey;
            char decoded;
            try {
               Object[] args = new Object[3];
               args[2] = key;
               args[1] = offset;
               args[0] = mixed;
               Object method = ClassResolver.methodCache.get(113751986);
               if (method == null) {
                  int classId = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 2425;
                  float minVolume = AudioTrack.getMinVolume();
                  long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                  method = ((Class) ClassResolver.resolve(classId,
                        (char) (33345 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                        (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 16))
                        .getMethod("", long.class, long.class, long.class);
                  ClassResolver.methodCache.put(113751986, method);
               }
               decoded = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            chars[current] = decoded;
            try {
               Object[] args = new Object[2];
               args[1] = cursor;
               args[0] = cursor;
               Object method = ClassResolver.methodCache.get(-71838162);
               if (method == null) {
                  int classId = KeyEvent.normalizeMetaState(0) + 2486;
                  long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                  method = ((Class) ClassResolver.resolve(classId,
                        (char) (1 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)),
                        TextUtils.indexOf("", '0', 0, 0) + 15)).getMethod("", Object.class, Object.class);
                  ClassResolver.methodCache.put(-71838162, method);
               }
               ((Method) method).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
         }
         out[0] = new String(chars, 4, chars.length - 4);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Decodes a string from encodedData into out[0].
   private static void decodeFromTable(int start, byte offset, short length, Object[] out) {
      int size = length * 40 + 5;
      int index = offset * 44 + 4;
      byte[] table = encodedData;
      int value = start * 42 + 77;
      byte[] bytes = new byte[size];
      int last = size - 1;
      int position;
      if (table == null) {
         int step = index;
         position = 0;
         index++;
         value = value + step - 15;
      } else {
         position = 0;
      }
      while (true) {
         bytes[position] = (byte) value;
         if (position == last) {
            out[0] = new String(bytes, 0);
            return;
         }
         position++;
         byte next = table[index];
         index++;
         value = value + next - 15;
      }
   }

   // Decodes a string from stringTable into out[0].
   private static void decodeBytes(int start, int seed, byte length, Object[] out) {
      int index = 19 - start * 15;
      byte[] table = stringTable;
      int size = length * 3 + 16;
      int value = 106 - seed;
      byte[] bytes = new byte[size];
      int position;
      if (table == null) {
         value = index++ + -value + 2;
         position = 0;
      } else {
         position = 0;
      }
      while (true) {
         int nextPosition = position + 1;
         bytes[position] = (byte) value;
         if (nextPosition == size) {
            out[0] = new String(bytes, 0);
            return;
         }
         byte next = table[index];
         index++;
         value = value + -next + 2;
         position = nextPosition;
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

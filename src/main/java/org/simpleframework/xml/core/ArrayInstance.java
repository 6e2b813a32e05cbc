/*
 * Wraps a Value that describes an array so the framework can create or bind the array object:
 * getInstance either returns the Value's referenced object or allocates a new array from the
 * captured component type and length, and it hands that array back to the Value. getType also runs
 * a check before it returns the type. It reads check data kept in a reflectively loaded holder
 * class, or fetches fresh data through an application Context when no timestamp is stored or the
 * timestamp has expired. When the two integers in that data differ, it builds a CheckReport and
 * passes it to a reporter. Class, method and field names are rebuilt at runtime by the private
 * decode helpers, and reflective Method objects are cached in DexLoader.methodCache under integer
 * keys.
 */
package org.simpleframework.xml.core;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import guard.CheckReport;
import guard.DecodeState;
import guard.DexLoader;
import guard.ReportProcessor;

import org.simpleframework.xml.strategy.Value;

class ArrayInstance implements Instance {
   /**
    * Delta tables read by the decode helpers: decodeG walks tableForDecodeString, decodeD walks
    * tableForDecodeD, decodeC walks tableForDecodeC and decodeB walks tableForDecodeA. Each helper
    * adds entries to a running value to produce successive characters.
    */
   public static final byte[] tableForDecodeString = {};
   public static final int keyH = 136;
   public static final byte[] tableForDecodeD = {};
   public static final int keyE = 17;
   public static final byte[] tableForDecodeC = {};
   public static final int keyB = 223;
   private static byte[] tableForDecodeA = {};
   public static final int keyC = 66;
   /**
    * Mixed with a fixed constant and XORed into every long that the per-character method returns
    * in decodeChars. Only the low 16 bits of the XOR result survive into the decoded chars.
    */
   private static long keyL = 5115929242794902587L;
   /**
    * Captured once in the constructor. getInstance uses type as the array component type and
    * length as the array size.
    */
   private final int length;
   private final Value value;
   private final Class type;
   
   /**
    * Calls value's getters directly, so value must be non-null when the object is built.
    */
   public ArrayInstance(Value value) {
      super();
      this.length = value.getLength();
      this.type = value.getType();
      this.value = value;
   }
   
   @Override
   public Object getInstance() throws Exception {
      // A reference value already carries its object, so nothing is allocated and the Value is not
      // updated.
      if(this.value.isReference()) {
         return this.value.getValue();
      } else {
         // For example, type String and length 3 give a new String[3] filled with nulls, which is
         // then registered with the Value before it is returned.
         Object instance = Array.newInstance(this.type, this.length);
         if(this.value != null) {
            this.value.setValue(instance);
         }
         return instance;
      }
   }
   
   @Override
   public Object setInstance(Object instance) {
      // Lets the caller supply an instance it built itself. It is stored in the Value and returned
      // unchanged, so the call can be used inline.
      if(this.value != null) {
         this.value.setValue(instance);
      }
      return instance;
   }
   
   // Besides returning the type, loads the stored check data (refreshing it when no stamp
   // is stored or the stamp is too old) and reports when its two values differ.
   @Override
   public Class getType() {
      // Any Throwable, checked or not, leaves through rethrow, so the method can throw past a
      // signature that declares nothing.
      try {
         Object[] checkData;
         // Two labelled blocks choose the path. Breaking out of refresh skips to the
         // fetch-and-store code. Breaking out of loaded skips that code with checkData already
         // set, and goes straight to the comparison.
         loaded: {
            refresh: {
               try {
                  int holderId = 137 - TextUtils.indexOf("", "", 0, 0);
                  char holderKey = (char) (4783 - (ViewConfiguration.getEdgeSlop() >> 16));
                  float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                  // The id, key and third argument for DexLoader.loadClass are constants adjusted
                  // by the sign or shifted result of platform queries.
                  Class holder = (Class) DexLoader.loadClass(holderId, holderKey,
                        (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 15);
                  byte first = (byte) -tableForDecodeC[17];
                  byte third = (byte) -tableForDecodeC[17];
                  Object[] fieldName = new Object[1];
                  // Rebuilds the name of the static long field holding the last stamp from
                  // tableForDecodeC.
                  decodeC(first, (byte) (first - 1), third, fieldName);
                  long stamp = holder.getField((String) fieldName[0]).getLong(null);
                  // -1 in the stamp field means no data has been stored yet, so fresh data must be
                  // fetched.
                  if (stamp == -1L) {
                     break refresh;
                  }
                  char[] classChars = {};
                  int classSeed = TextUtils.indexOf("", "") + 60383;
                  Object[] className = new Object[1];
                  decodeChars(classChars, classSeed, className);
                  Class<?> timeSource = Class.forName((String) className[0]);
                  char[] methodChars = {};
                  long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                  int methodSeed = 8624 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                  Object[] methodName = new Object[1];
                  decodeChars(methodChars, methodSeed, methodName);
                  // The stamp expires once the current time from the reflectively named method
                  // passes stamp + 1890. With stamp 1000, a current value of 3000 exceeds 2890 and
                  // forces a refresh, while 2000 keeps the cached data.
                  if (stamp + 1890L < ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                     break refresh;
                  }
               } catch (Exception e) {
                  // Any reflective failure while reading the stamp becomes a bare
                  // RuntimeException, and the original cause is not attached.
                  throw new RuntimeException();
               }
               // The stored data is still valid: use it.
               long threadTime = SystemClock.currentThreadTimeMillis();
               long cpuTime = android.os.Process.getElapsedCpuTime();
               float maxVolume = AudioTrack.getMaxVolume();
               Class holder = (Class) DexLoader.loadClass(138
                     - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                     (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 4782),
                     16 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
               byte[] table = tableForDecodeC;
               byte first = (byte) (table[17] + 1);
               byte second = (byte) -table[17];
               Object[] fieldName = new Object[1];
               decodeC(first, second, (byte) (second - 1), fieldName);
               // The stored check data is a static Object[], so every ArrayInstance shares it
               // until the stamp expires.
               checkData = (Object[]) holder.getField((String) fieldName[0]).get(null);
               break loaded;
            }
            // Refresh path: a Context is obtained from a static no-argument method on a class
            // named at runtime.
            char[] providerChars = {};
            int providerSeed = KeyEvent.normalizeMetaState(0) + 28979;
            Object[] providerName = new Object[1];
            decodeChars(providerChars, providerSeed, providerName);
            Class<?> provider = Class.forName((String) providerName[0]);
            char[] accessorChars = {};
            int accessorSeed = TextUtils.lastIndexOf("", '0') + 46550;
            Object[] accessorName = new Object[1];
            decodeChars(accessorChars, accessorSeed, accessorName);
            Context context = (Context) provider.getMethod((String) accessorName[0])
                  .invoke(null, (Object[]) null);
            // The application context is preferred. Without any context the type is returned at
            // once, and no data is fetched, stored or compared.
            if (context != null) {
               context = context.getApplicationContext();
            }
            if (context == null) {
               return type;
            }
            int checkId;
            try {
               // The helper receives this instance and returns the integer id used to request
               // check data.
               Object[] args = {this};
               byte first = (byte) tableForDecodeA[7];
               byte second = (byte) tableForDecodeA[25];
               Object[] helperName = new Object[1];
               decodeB(first, second, (byte) (second | 0x25), helperName);
               Class<?> helper = Class.forName((String) helperName[0]);
               byte methodFirst = (byte) tableForDecodeA[7];
               byte methodThird = (byte) tableForDecodeA[35];
               Object[] methodName = new Object[1];
               decodeB(methodFirst, (byte) methodFirst, methodThird, methodName);
               checkId = (Integer) helper.getMethod((String) methodName[0], Object.class).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            try {
               // The arguments are (context, checkId, 0) and match parameter types (runtime-named
               // class, int, int). The result is the new check-data array.
               Object[] args = new Object[3];
               args[2] = 0;
               args[1] = checkId;
               args[0] = context;
               byte first = (byte) tableForDecodeD[6];
               byte second = (byte) first;
               Object[] ownerName = new Object[1];
               decodeD(first, second, (byte) second, ownerName);
               Class<?> owner = Class.forName((String) ownerName[0]);
               byte methodFirst = (byte) (keyE & 7);
               byte methodSecond = (byte) methodFirst;
               Object[] methodNameOut = new Object[1];
               decodeD(methodFirst, methodSecond, (byte) methodSecond, methodNameOut);
               String methodName = (String) methodNameOut[0];
               Class[] parameterTypes = new Class[3];
               byte typeFirst = (byte) tableForDecodeA[25];
               byte typeSecond = (byte) tableForDecodeA[32];
               byte typeThird = (byte) tableForDecodeA[25];
               Object[] typeName = new Object[1];
               decodeB(typeFirst, typeSecond, typeThird, typeName);
               parameterTypes[0] = Class.forName((String) typeName[0]);
               parameterTypes[1] = int.class;
               parameterTypes[2] = int.class;
               checkData = (Object[]) owner.getMethod(methodName, parameterTypes).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            // Store the fresh data and its stamp.
            long realtime = SystemClock.elapsedRealtimeNanos();
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            float pointLength = PointF.length(0.0F, 0.0F);
            Class dataHolder = (Class) DexLoader.loadClass((realtime < 0L ? -1
                  : realtime == 0L ? 0 : 1) + 136,
                  (char) (4782 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                  (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 15);
            byte[] dataTable = tableForDecodeC;
            byte dataFirst = (byte) (dataTable[17] + 1);
            byte dataSecond = (byte) -dataTable[17];
            Object[] dataField = new Object[1];
            decodeC(dataFirst, dataSecond, (byte) (dataSecond - 1), dataField);
            // Writes the fresh data into the shared static field first, so the stamp written below
            // describes this data.
            dataHolder.getField((String) dataField[0]).set(null, checkData);
            long now;
            try {
               char[] classChars = {};
               int classSeed = View.getDefaultSize(0, 0) + 60383;
               Object[] className = new Object[1];
               decodeChars(classChars, classSeed, className);
               Class<?> timeSource = Class.forName((String) className[0]);
               char[] methodChars = {};
               int methodSeed = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8623;
               Object[] methodName = new Object[1];
               decodeChars(methodChars, methodSeed, methodName);
               // Reads the current time from the same class and method as the freshness test, so
               // the stamp and the later comparison use one clock.
               now = ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
            } catch (Exception e) {
               throw new RuntimeException();
            }
            Long boxedNow = now;
            Class stampHolder = (Class) DexLoader.loadClass(TextUtils.lastIndexOf("", '0') + 138,
                  (char) (4782 - TextUtils.lastIndexOf("", '0', 0)), 15 - KeyEvent.normalizeMetaState(0));
            byte[] stampTable = tableForDecodeC;
            byte stampFirst = (byte) -stampTable[17];
            byte stampThird = (byte) -stampTable[17];
            Object[] stampField = new Object[1];
            decodeC(stampFirst, (byte) (stampFirst - 1), stampThird, stampField);
            // Storing a stamp other than -1 makes later calls take the cached path until the stamp
            // expires.
            stampHolder.getField((String) stampField[0]).set(null, boxedNow);
         }
         // Layout of checkData: element 1 is an int[] holding the expected value and element 0 an
         // int[] holding the actual one, and only the first entry of each is compared. For
         // example, {{5},{5}} passes silently, while {{4},{5}} produces a report.
         int expected = ((int[]) checkData[1])[0];
         int actual = ((int[]) checkData[0])[0];
         if (actual != expected) {
            // The report carries two entries, each computed from checkData by a static method, and
            // they are added in a fixed order.
            List list = new ArrayList<>();
            Object firstEntry;
            try {
               Object[] args = {checkData};
               // Looks up the Method by integer key. On a miss it loads the class, resolves the
               // method and caches it, so each resolution happens only once per key.
               Object method = DexLoader.methodCache.get(1891686864);
               if (method == null) {
                  method = ((Class) DexLoader.loadClass(TextUtils.lastIndexOf("", '0') + 1157,
                        (char) (-1 - MotionEvent.axisFromString("")),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 23)).getMethod("write", Object[].class);
                  DexLoader.methodCache.put(1891686864, method);
               }
               firstEntry = ((Method) method).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            list.add(firstEntry);
            Object secondEntry;
            try {
               Object[] args = {checkData};
               Object method = DexLoader.methodCache.get(-1976968658);
               if (method == null) {
                  int classId = MotionEvent.axisFromString("") + 1157;
                  char classKey = (char) (android.os.Process.myPid() >> 22);
                  long uptimeMillis = SystemClock.uptimeMillis();
                  method = ((Class) DexLoader.loadClass(classId, classKey,
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 22))
                        .getMethod("RemoteActionCompatParcelizer", Object[].class);
                  DexLoader.methodCache.put(-1976968658, method);
               }
               secondEntry = ((Method) method).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            list.add(secondEntry);
            // The report records actual and expected values, the constant 8 and the two entries.
            // ReportProcessor handles it before any reporter is called.
            CheckReport report = new CheckReport(actual, expected, 8, list);
            ReportProcessor.process(report);
            // Keeps the upper 32 bits of the report id, moved down, and sets bit 34. An id of
            // 0x0000000700000001 gives 0x400000007.
            long packedId = report.getPackedId() >> 32 & 0xffffffffL | 0x400000000L;
            Object reporter;
            try {
               Object method = DexLoader.methodCache.get(1562540076);
               if (method == null) {
                  long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  int classId = 1230 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                  char classKey = (char) (54437 - ImageFormat.getBitsPerPixel(0));
                  float scrollFriction = ViewConfiguration.getScrollFriction();
                  method = ((Class) DexLoader.loadClass(classId, classKey,
                        24 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                        .getMethod("IconCompatParcelizer", null);
                  DexLoader.methodCache.put(1562540076, method);
               }
               // The reporter object comes from a static no-argument method. It is then the
               // receiver of the instance call below.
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
               // The arguments are an int code, the packed id, the report's messages and a null
               // String, in the order the resolved parameter types list them.
               Object[] args = new Object[4];
               args[3] = null;
               args[2] = messages;
               args[1] = packedId;
               args[0] = -1848792727;
               Object method = DexLoader.methodCache.get(-913338399);
               if (method == null) {
                  method = ((Class) DexLoader.loadClass((android.os.Process.getThreadPriority(0) + 20 >> 6)
                        + 1205, (char) (27409 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                        View.MeasureSpec.getMode(0) + 24))
                        .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                  DexLoader.methodCache.put(-913338399, method);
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
         // Every path that does not throw ends here with the captured component type, whether or
         // not a report was sent.
         return type;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }
   
   @Override
   public boolean isReference() {
      // Delegates to the Value, so it matches the branch taken in getInstance.
      return this.value.isReference();
   }

   /**
    * Decodes a char array in two passes that share one DecodeState. The first pass sends each char
    * and the state to a cached static method and keeps its long result XORed with the key mix. The
    * second pass narrows each kept long to a char. After each step a second cached method advances
    * state.index. An empty array yields an empty string.
    */
   private static void decodeChars(char[] encoded, int seed, Object[] out) {
      try {
         DecodeState state = new DecodeState();
         state.seed = seed;
         int length = encoded.length;
         long[] mixed = new long[length];
         state.index = 0;
         // The loop ends only because the invoked advance method moves state.index forward; the
         // loop body never increments it.
         while (state.index < encoded.length) {
            int index = state.index;
            char current = encoded[state.index];
            long result;
            try {
               Object[] args = new Object[3];
               args[2] = state;
               args[1] = state;
               args[0] = (int) current;
               Object method = DexLoader.methodCache.get(633069016);
               if (method == null) {
                  int classId = (android.os.Process.myPid() >> 22) + 356;
                  char classKey = (char) (View.resolveSizeAndState(0, 0, 0) + 1731);
                  long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                  Class owner = (Class) DexLoader.loadClass(classId, classKey,
                        66 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                  byte first = (byte) 0;
                  byte second = (byte) first;
                  Object[] methodName = new Object[1];
                  decodeG(first, second, (byte) second, methodName);
                  method = owner.getMethod((String) methodName[0], int.class, Object.class, Object.class);
                  DexLoader.methodCache.put(633069016, method);
               }
               result = (Long) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            // Stored at the index captured before the calls, because the advance call below
            // changes state.index.
            mixed[index] = result ^ (keyL ^ 0x8a3895a5b0483849L);
            // Advances state.index.
            try {
               Object[] args = new Object[2];
               args[1] = state;
               args[0] = state;
               Object method = DexLoader.methodCache.get(1718925002);
               if (method == null) {
                  Class owner = (Class) DexLoader.loadClass(ExpandableListView.getPackedPositionChild(0L)
                        + 867, (char) View.MeasureSpec.getSize(0), 3 - TextUtils.indexOf("", "", 0, 0));
                  byte first = (byte) 0;
                  byte second = (byte) first;
                  Object[] methodName = new Object[1];
                  decodeG(first, second, (byte) (second + 1), methodName);
                  method = owner.getMethod((String) methodName[0], Object.class, Object.class);
                  DexLoader.methodCache.put(1718925002, method);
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
         char[] chars = new char[length];
         // Reset because the first pass left the index at the array length.
         state.index = 0;
         while (state.index < encoded.length) {
            // The cast keeps only the low 16 bits of each mixed long.
            chars[state.index] = (char) (int) mixed[state.index];
            // Advances state.index.
            try {
               Object[] args = new Object[2];
               args[1] = state;
               args[0] = state;
               Object method = DexLoader.methodCache.get(1718925002);
               if (method == null) {
                  int classId = 866 - View.resolveSizeAndState(0, 0, 0);
                  double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                  Class owner = (Class) DexLoader.loadClass(classId,
                        (char) (degrees > 0.0 ? 1
                        : degrees == 0.0 ? 0 : -1), TextUtils.indexOf("", "", 0) + 3);
                  byte first = (byte) 0;
                  byte second = (byte) first;
                  Object[] methodName = new Object[1];
                  decodeG(first, second, (byte) (second + 1), methodName);
                  method = owner.getMethod((String) methodName[0], Object.class, Object.class);
                  DexLoader.methodCache.put(1718925002, method);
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
         out[0] = new String(chars);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Parameters set the output size (28 - first*24), the first character (114 - second*32) and the
    * starting table index (6 - third*3). Each later character adds the next table byte. With first
    * 1, second 1 and third 1, the result is 4 bytes starting at 82, with deltas read from table[4]
    * to table[6].
    */
   private static void decodeC(int first, short second, int third, Object[] out) {
      int length = 28 - first * 24;
      int current = 114 - second * 32;
      int index = 6 - third * 3;
      byte[] table = tableForDecodeC;
      byte[] result = new byte[length];
      int last = length - 1;
      int position;
      if (table == null) {
         current = last + index;
         position = 0;
      } else {
         position = 0;
      }
      while (true) {
         result[position] = (byte) current;
         index++;
         int next = position + 1;
         if (position == last) {
            // The two-argument String constructor with a high byte of 0 maps each byte to a char
            // in 0-255, so a negative byte such as -1 becomes 255.
            out[0] = new String(result, 0);
            return;
         }
         byte delta = table[index];
         position = next;
         current += delta;
      }
   }

   private static void decodeD(short first, int second, byte third, Object[] out) {
      // The first character is third*15 + 99, the table starts at 7 - second*3, and the output
      // length is 36 - first*32. Each later character is the previous one minus the table step
      // plus 3.
      int current = third * 15 + 99;
      byte[] table = tableForDecodeD;
      int index = 7 - second * 3;
      // Holds the length first, then the step read from the table.
      int step = 36 - first * 32;
      byte[] result = new byte[step];
      done: {
         int position;
         int length;
         Object[] target;
         if (table == null) {
            position = 0;
            length = step;
            target = out;
            current = index;
         } else {
            int start = 0;
            position = start + 1;
            result[start] = (byte) current;
            if (position == step) {
               break done;
            }
            byte delta = table[index];
            length = step;
            step = delta;
            target = out;
         }
         while (true) {
            index++;
            out = target;
            int slot = position;
            // A table step of 5, for example, lowers the running character by 2.
            current = current + -step + 3;
            position = slot + 1;
            result[slot] = (byte) current;
            if (position == length) {
               break;
            }
            step = table[index];
            target = out;
         }
      }
      out[0] = new String(result, 0);
   }

   private static void decodeG(int first, int second, short third, Object[] out) {
      // The output length is 1 - first*2, so first 0 gives a single character, 67 - third*2,
      // returned before any table entry is read. Longer results add successive bytes of
      // tableForDecodeString starting at index second*3 + 4.
      int index = second * 3 + 4;
      int current = 67 - third * 2;
      int length = 1 - first * 2;
      byte[] table = tableForDecodeString;
      byte[] result = new byte[length];
      int position;
      if (table == null) {
         int start = index;
         index++;
         position = 0;
         current = length + start;
      } else {
         position = 0;
      }
      while (true) {
         int next = position + 1;
         result[position] = (byte) current;
         if (next == length) {
            out[0] = new String(result, 0);
            return;
         }
         byte delta = table[index];
         index++;
         position = next;
         current += delta;
      }
   }

   private static void decodeB(int first, int second, byte third, Object[] out) {
      byte[] table = tableForDecodeA;
      // The length is 23 - first*7, the table starts at third + 4, and the first character is 106
      // - second. Every later character is the previous one plus the table byte minus 4, so a
      // table byte of 4 repeats the character.
      int length = 23 - first * 7;
      int index = third + 4;
      int current = 106 - second;
      byte[] result = new byte[length];
      int last = length - 1;
      int position;
      if (table == null) {
         current = current + index - 4;
         index++;
         position = 0;
      } else {
         position = 0;
      }
      while (true) {
         result[position] = (byte) current;
         int next = position + 1;
         if (position == last) {
            out[0] = new String(result, 0);
            return;
         }
         current = current + table[index] - 4;
         index++;
         position = next;
      }
   }

   // Throws any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
      // RuntimeException return type exists only so callers can write throw rethrow(...) and
      // satisfy flow analysis.
      throw (T) thrown;
   }
}

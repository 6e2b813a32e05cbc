/*
 * Holds a JSON number as a double and reports it as an int when the value is whole, which drives
 * both toJsonString and write. isInt also runs a stateful check before answering. It reads a state
 * array and a timestamp from static fields located by reflection, and recomputes and stores both
 * when the timestamp is -1 or older than 1945 clock units. It then compares two ints in that state
 * and, on a mismatch, dispatches a Signature and passes a derived code to a reflectively obtained
 * handler. The private helpers build the class, field and method names used by those lookups from
 * static tables and their arguments.
 */
package com.launchdarkly.sdk;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import o.AdapterBinding;
import o.DecodeState;
import o.Dispatcher;
import o.ReflectiveLookup;
import o.Signature;
import o.ValueType;
import o.ValueWriter;

@AdapterBinding(LDValueTypeAdapter.class)
final class LDValueNumber extends LDValue
{
  /**
   * Shared instance returned by of for zero. Because -0.0 == 0 is true, of(-0.0) also returns this
   * instance, so negative zero comes back as positive zero.
   */
  private static final LDValueNumber ZERO = new LDValueNumber(0);
  
  /**
   * Sets the three key fields that decodeString folds into every output char. It runs from the
   * static initializer, after the field initializers above it, so the values are in place before
   * any decode runs.
   */
  static void initKeys() {
    keyLong = 1375436632849163289L;
    keyChar = '\ua419';
    keyInt = -1607942595;
  }
  
  private static long keyLong;
  private static char keyChar;
  private static int keyInt;
  public static final byte[] emptyKeyBytes = {};
  public static final int keyMaskA = 199;
  public static final byte[] keyBytes = {};
  public static final int keyMaskB = 176;
  public static final int keyMaskC = 32;
  private static byte[] altKeyBytes = {};
  
  /**
   * Builds a string of 30 - 2 * length bytes, so length 0 gives 30 bytes. The first byte is 73 +
   * base, and each later byte is the previous one minus keyBytes[j] minus 16. Because j is
   * incremented before the table is read, the first read index is 60 - offset. new String(bytes,
   * 0) sets each char's high byte to 0, so every char falls in the range 0 to 255.
   */
  private static void decodeWithKeyBytes(byte base, short offset, byte length, Object[] res) {
    int i = 73 + base;
    byte[] key = keyBytes;
    int size = 30 - 2 * length;
    int j = 59 - offset;
    byte[] out = new byte[size];
    int last = size - 1;
    int res_i = 0;
    if (key == null) {
      i = last - i - 16;
    }
    for (;;) {
      j++;
      out[res_i] = (byte) i;
      if (res_i == last) {
        res[0] = new String(out, 0);
        return;
      }
      res_i++;
      i = i - key[j] - 16;
    }
  }

  /**
   * Builds a string of 1 + 2 * length bytes, starting from 68 + base and adding emptyKeyBytes[j]
   * for each later byte. Every caller here passes offset -1 and length 0, so size is 1 + 2 * 0 =
   * 1. The loop stores one byte and returns before any table read.
   */
  private static void decodeEmptyKey(short offset, short length, byte base, Object[] res) {
    byte[] key = emptyKeyBytes;
    int i = 68 + base;
    int j = 4 + offset;
    int size = 1 + 2 * length;
    byte[] out = new byte[size];
    int last = size - 1;
    int res_i = 0;
    if (key == null) {
      i = j + last;
    }
    for (;;) {
      out[res_i] = (byte) i;
      j++;
      if (res_i == last) {
        res[0] = new String(out, 0);
        return;
      }
      res_i++;
      i += key[j];
    }
  }

  /**
   * Builds a string of 16 + 2 * length bytes, starting from 105 + base. Each later byte adds
   * altKeyBytes[k] plus 2, with k starting at 4 + 15 * offset and advancing after each read.
   */
  private static void decodeName(int length, int base, int offset, Object[] res) {
    int k = 4 + 15 * offset;
    byte[] key = altKeyBytes;
    int i = 105 + base;
    int size = 16 + 2 * length;
    byte[] out = new byte[size];
    int last = size - 1;
    int j = 0;
    if (key == null) {
      k++;
      i = last + i + 2;
    }
    for (;;) {
      out[j] = (byte) i;
      if (j == last) {
        res[0] = new String(out, 0);
        return;
      }
      j++;
      byte tmp = key[k];
      k++;
      i = i + tmp + 2;
    }
  }
  
  static {
    initKeys();
  }

  /**
   * Builds a string with one char for each entry of num_arr, writing the result into res[0]. The
   * first two arrays are copied first, so the caller's arrays are left unchanged while the copies
   * are mutated. On each step, two reflectively found static methods return indices from the
   * shared DecodeState, a third advances that state, and a fourth returns a char that is stored
   * back into the table copy. The output char is the data char XORed with a state char and with
   * the three key fields.
   */
  private static void decodeString(int shift, char[] arr1, char[] arr2, char ch, char[] num_arr, Object[] res) {
    try {
      DecodeState ds = new DecodeState();
      int len1 = arr1.length;
      char[] char_arr1 = new char[len1];
      int len2 = arr2.length;
      char[] char_arr2 = new char[len2];
      System.arraycopy(arr1, 0, char_arr1, 0, len1);
      System.arraycopy(arr2, 0, char_arr2, 0, len2);
      char_arr1[0] ^= ch;
      char_arr2[2] += (char) shift;
      int num_arr_len = num_arr.length;
      char[] str_arr = new char[num_arr_len];
      ds.index = 0;
      while (ds.index < num_arr_len) {
        int key1;
        try {
          Object[] args = {ds};
          // Each reflective Method is cached in ReflectiveLookup.methodCache under a fixed integer
          // key. The class and name derivation therefore runs only on the first lookup for that
          // key.
          Object method = ReflectiveLookup.methodCache.get(783047904);
          if (method == null) {
            // MeasureSpec.getMode(0) masks 0, so it returns 0 and the class id passed on is 501.
            int classId = View.MeasureSpec.getMode(0) + 501;
            char classKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
            float maxVolume = AudioTrack.getMaxVolume();
            Class clazz = (Class) ReflectiveLookup.findClass(classId, classKey,
                16 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
            byte offset = (byte) -1;
            byte length = (byte) (offset + 1);
            Object[] name = new Object[1];
            decodeEmptyKey(offset, length, (byte) (length | 0x33), name);
            method = clazz.getMethod((String) name[0], Object.class);
            ReflectiveLookup.methodCache.put(783047904, method);
          }
          // The Integer result is unboxed and later used as an index into the table copy, so it
          // must lie within that array's bounds.
          key1 = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable ex) {
          // Method.invoke wraps an exception thrown by the target in InvocationTargetException.
          // Rethrowing the cause surfaces the original error, and a throwable with no cause is
          // rethrown unchanged.
          Throwable cause = ex.getCause();
          if (cause != null) {
            throw cause;
          }
          throw ex;
        }
        int key2;
        try {
          Object[] args = {ds};
          Object method = ReflectiveLookup.methodCache.get(931008352);
          if (method == null) {
            method = ((Class) ReflectiveLookup.findClass(TextUtils.lastIndexOf("", '0', 0) + 2002,
                (char) ((ViewConfiguration.getTouchSlop() >> 8) + 45670), 16 - View.resolveSize(0, 0)))
                .getMethod("", Object.class);
            ReflectiveLookup.methodCache.put(931008352, method);
          }
          key2 = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable ex) {
          Throwable cause = ex.getCause();
          if (cause != null) {
            throw cause;
          }
          throw ex;
        }
        // The char taken at ds.index % 4 is multiplied by 32718 and passed, along with a table
        // char, to the state-updating call.
        int mixed = char_arr1[ds.index % 4] * 32718;
        char tableChar = char_arr2[key1];
        try {
          Object[] args = new Object[3];
          args[2] = (int) tableChar;
          args[1] = mixed;
          args[0] = ds;
          Object method = ReflectiveLookup.methodCache.get(2126389791);
          if (method == null) {
            int classId = 606 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Class clazz = (Class) ReflectiveLookup.findClass(classId,
                (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                19 - ExpandableListView.getPackedPositionChild(0L));
            byte offset = (byte) -1;
            byte length = (byte) (offset + 1);
            Object[] name = new Object[1];
            decodeEmptyKey(offset, length, (byte) (length | 0x34), name);
            method = clazz.getMethod((String) name[0], Object.class, int.class, int.class);
            ReflectiveLookup.methodCache.put(2126389791, method);
          }
          ((Method) method).invoke(null, args);
        } catch (Throwable ex) {
          Throwable cause = ex.getCause();
          if (cause != null) {
            throw cause;
          }
          throw ex;
        }
        int mixed2 = char_arr1[key2] * 32718;
        char tableChar2 = char_arr2[key1];
        char newChar;
        try {
          Object[] args = new Object[2];
          args[1] = (int) tableChar2;
          args[0] = mixed2;
          Object method = ReflectiveLookup.methodCache.get(1512992227);
          if (method == null) {
            int classId = 946 - (ViewConfiguration.getScrollBarSize() >> 8);
            long uptimeMillis = SystemClock.uptimeMillis();
            float maxVolume = AudioTrack.getMaxVolume();
            Class clazz = (Class) ReflectiveLookup.findClass(classId,
                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                4 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
            byte offset = (byte) -1;
            byte length = (byte) (offset + 1);
            Object[] name = new Object[1];
            decodeEmptyKey(offset, length, length, name);
            method = clazz.getMethod((String) name[0], int.class, int.class);
            ReflectiveLookup.methodCache.put(1512992227, method);
          }
          newChar = (Character) ((Method) method).invoke(null, args);
        } catch (Throwable ex) {
          Throwable cause = ex.getCause();
          if (cause != null) {
            throw cause;
          }
          throw ex;
        }
        // The char from the fourth call replaces the table entry at key2, and the state's char
        // replaces the key entry at key2. Later steps therefore see the updated tables.
        char_arr2[key2] = newChar;
        char_arr1[key2] = ds.keyChar;
        // All three key fields are XORed with the same 64-bit constant before being combined. The
        // final char cast keeps only the low 16 bits of the whole expression.
        str_arr[ds.index] = (char) (int) (num_arr[ds.index] ^ char_arr1[key2] ^ (keyLong ^ 0x131688548808a419L)
            ^ (int) (keyInt ^ 0x131688548808a419L) ^ (char) (int) (keyChar ^ 0x131688548808a419L));
        ds.index++;
      }
      res[0] = new String(str_arr);
    } catch (Throwable undeclared) {
      // decodeString declares no checked exceptions, so any throwable, including a rethrown
      // invocation cause, passes through sneakyThrow unchanged instead of being wrapped.
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Returns an instance for a numeric value.
   * 
   * @param value the value
   * @return an LDValue
   */
  static LDValueNumber of(double value)
  {
    // Non-zero values get a fresh instance. Both 0.0 and -0.0 map to ZERO.
    return value == 0 ? ZERO : new LDValueNumber(value);
  }
  
  private final double value;

  private LDValueNumber(double value)
  {
    this.value = value;
  }

  @Override
  public final ValueType getType()
  {
    return ValueType.NUMBER;
  }

  /**
   * Returns whether the value survives a round trip through int. First it loads the state array,
   * taking the cached copy from a static field when the stored timestamp is still fresh, or
   * otherwise recomputing and storing both. Breaking out of refresh falls through to the
   * recompute, while breaking out of stateReady skips it.
   */
  @Override
  public final boolean isInt()
  {
    try {
      Object[] state;
      stateReady: {
        refresh: {
          // The stored state is reused unless it is missing or has expired
          try {
            int classId = 119 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            Class holderClass = (Class) ReflectiveLookup.findClass(classId,
                (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), -16777201 - Color.rgb(0, 0, 0));
            byte base = (byte) (keyBytes[54] + 1);
            byte offset = (byte) (keyBytes[58] - 1);
            byte length = (byte) -keyBytes[8];
            Object[] fieldName = new Object[1];
            decodeWithKeyBytes(base, offset, length, fieldName);
            // The stored timestamp is read from a static long field. A value of -1 means no state
            // has been stored yet.
            long lastCheck = holderClass.getField((String) fieldName[0]).getLong(null);
            if (lastCheck == -1L) {
              break refresh;
            }
            // For example, a stored timestamp of 10000 gives an expiry of 11945. The state is
            // recomputed once the clock call returns more than 11945.
            long expiry = lastCheck + 1945L;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int shift = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            char[] key = {};
            char[] table = {};
            char keySeed = (char) (ViewConfiguration.getTapTimeout() >> 16);
            char[] data = {};
            Object[] clockClassName = new Object[1];
            decodeString(shift, key, table, keySeed, data, clockClassName);
            Class<?> clockClass = Class.forName((String) clockClassName[0]);
            int nameShift = -1728584805 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            char[] nameKey = {};
            char[] nameTable = {};
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            char nameSeed = (char) (13349
                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
            char[] nameData = {};
            Object[] clockMethodName = new Object[1];
            decodeString(nameShift, nameKey, nameTable, nameSeed, nameData, clockMethodName);
            if (expiry < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
              break refresh;
            }
          } catch (Exception e) {
            // Any reflective failure during the freshness check becomes a RuntimeException with no
            // message or cause.
            throw new RuntimeException();
          }
          // The field name here comes from the same keyBytes arguments used at the store below, so
          // the read and the write target the same field.
          Class holderClass = (Class) ReflectiveLookup.findClass(167 - AndroidCharacter.getMirror('0'),
              (char) (android.os.Process.myTid() >> 22),
              (ViewConfiguration.getFadingEdgeLength() >> 16) + 15);
          byte base = (byte) (keyBytes[29] - 1);
          byte offset = (byte) -keyBytes[30];
          byte length = (byte) (keyBytes[8] + 1);
          Object[] fieldName = new Object[1];
          decodeWithKeyBytes(base, offset, length, fieldName);
          state = (Object[]) holderClass.getField((String) fieldName[0]).get(null);
          break stateReady;
        }
        // Recompute the state, store it and remember when it was computed
        int token;
        // A token is obtained from a class loaded by name, passing this instance. The state array
        // is then derived from that token.
        try {
          Object[] args = {this};
          byte nameLength = (byte) (altKeyBytes[5] + 1);
          byte nameBase = (byte) -altKeyBytes[5];
          Object[] className = new Object[1];
          decodeName(nameLength, nameBase, nameBase, className);
          Class<?> computeClass = Class.forName((String) className[0]);
          byte methodLength = (byte) (altKeyBytes[5] + 1);
          byte methodBase = methodLength;
          Object[] methodName = new Object[1];
          decodeName(methodLength, methodBase, methodBase, methodName);
          token = (Integer) computeClass.getMethod((String) methodName[0], Object.class).invoke(null, args);
        } catch (Throwable ex) {
          Throwable cause = ex.getCause();
          if (cause != null) {
            throw cause;
          }
          throw ex;
        }
        try {
          Object[] args = {token};
          Object method = ReflectiveLookup.methodCache.get(-2124719340);
          if (method == null) {
            float pointLength = PointF.length(0.0F, 0.0F);
            Class computeClass = (Class) ReflectiveLookup.findClass((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)
                + 119, (char) ExpandableListView.getPackedPositionGroup(0L),
                15 - View.MeasureSpec.makeMeasureSpec(0, 0));
            byte base = (byte) (keyBytes[8] + 1);
            byte length = keyBytes[29];
            Object[] methodName = new Object[1];
            decodeWithKeyBytes(base, base, length, methodName);
            method = computeClass.getMethod((String) methodName[0], int.class);
            ReflectiveLookup.methodCache.put(-2124719340, method);
          }
          state = (Object[]) ((Method) method).invoke(null, args);
        } catch (Throwable ex) {
          Throwable cause = ex.getCause();
          if (cause != null) {
            throw cause;
          }
          throw ex;
        }
        int classId = View.resolveSize(0, 0) + 119;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Class holderClass = (Class) ReflectiveLookup.findClass(classId,
            (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
            15 - (android.os.Process.myTid() >> 22));
        byte base = (byte) (keyBytes[29] - 1);
        byte offset = (byte) -keyBytes[30];
        byte length = (byte) (keyBytes[8] + 1);
        Object[] fieldName = new Object[1];
        decodeWithKeyBytes(base, offset, length, fieldName);
        // The state is stored before the timestamp. This path runs only when the timestamp is -1
        // or expired, so a failure between the two writes leaves it that way, and the next call
        // recomputes.
        holderClass.getField((String) fieldName[0]).set(null, state);
        long now;
        try {
          int shift = ViewConfiguration.getScrollBarSize() >> 8;
          char[] key = {};
          char[] table = {};
          char keySeed = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
          char[] data = {};
          Object[] clockClassName = new Object[1];
          decodeString(shift, key, table, keySeed, data, clockClassName);
          Class<?> clockClass = Class.forName((String) clockClassName[0]);
          float maxVolume = AudioTrack.getMaxVolume();
          int nameShift = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1728584806;
          char[] nameKey = {};
          char[] nameTable = {};
          char nameSeed = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 13351);
          char[] nameData = {};
          Object[] clockMethodName = new Object[1];
          decodeString(nameShift, nameKey, nameTable, nameSeed, nameData, clockMethodName);
          now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long timestamp = now;
        Class timeHolderClass = (Class) ReflectiveLookup.findClass(ImageFormat.getBitsPerPixel(0) + 120,
            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
            TextUtils.getCapsMode("", 0, 0) + 15);
        // These are the same base, offset and length arguments used when the timestamp was read,
        // so the new value overwrites that same field.
        byte timeBase = (byte) (keyBytes[54] + 1);
        byte timeOffset = (byte) (keyBytes[58] - 1);
        byte timeLength = (byte) -keyBytes[8];
        Object[] timeFieldName = new Object[1];
        decodeWithKeyBytes(timeBase, timeOffset, timeLength, timeFieldName);
        timeHolderClass.getField((String) timeFieldName[0]).set(null, timestamp);
      }
      // State layout: index 0 holds an int[] whose first element is the expected value, index 1 an
      // int[] with the actual value, and index 2 a String that is passed on when they differ.
      int actual = ((int[]) state[1])[0];
      int expected = ((int[]) state[0])[0];
      if (expected != actual) {
        // Report the mismatch
        List<String> paramList = new ArrayList<>();
        paramList.add((String) state[2]);
        Signature signature = new Signature(expected, actual, 16, paramList);
        Dispatcher.dispatch(signature);
        // The top 32 bits of the hash are shifted down, masked to 32 bits, and tagged with
        // 0x600000000. For example, a hash of 0x123456789ABCDEF0 gives 0x612345678.
        long code = signature.hash() >> 32 & 0xffffffffL | 0x600000000L;
        Object handler;
        try {
          Object method = ReflectiveLookup.methodCache.get(1562540076);
          if (method == null) {
            method = ((Class) ReflectiveLookup.findClass(MotionEvent.axisFromString("") + 1230,
                (char) (54438 - Color.blue(0)), 23 - Color.red(0)))
                .getMethod("IconCompatParcelizer", (Class<?>[]) null);
            ReflectiveLookup.methodCache.put(1562540076, method);
          }
          // The handler comes from a static no-argument method. Its instance method is then
          // invoked with a fixed int, the code, the Signature's names and a null String.
          handler = ((Method) method).invoke(null, (Object[]) null);
        } catch (Throwable ex) {
          Throwable cause = ex.getCause();
          if (cause != null) {
            throw cause;
          }
          throw ex;
        }
        List<String> names = signature.names;
        try {
          Object[] args = new Object[4];
          args[3] = null;
          args[2] = names;
          args[1] = code;
          args[0] = 741601273;
          Object method = ReflectiveLookup.methodCache.get(-913338399);
          if (method == null) {
            method = ((Class) ReflectiveLookup.findClass(1205 - Drawable.resolveOpacity(0, 0),
                (char) (ExpandableListView.getPackedPositionType(0L) + 27409),
                24 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
            ReflectiveLookup.methodCache.put(-913338399, method);
          }
          ((Method) method).invoke(handler, args);
        } catch (Throwable ex) {
          Throwable cause = ex.getCause();
          if (cause != null) {
            throw cause;
          }
          throw ex;
        }
      }
      // The cast truncates toward zero, so 3.0 yields true and 3.5 yields false. Values beyond the
      // int range saturate: 1e10 casts to 2147483647, which is unequal, so it yields false. NaN
      // casts to 0 and is never equal, so it also yields false.
      return ((int)value) == value;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }
  
  @Override
  public final int intValue()
  {
    // The cast truncates toward zero, so -2.7 gives -2. Out-of-range values saturate at
    // Integer.MIN_VALUE or Integer.MAX_VALUE.
    return (int) value;
  }
  
  @Override
  public final double doubleValue()
  {
    return value;
  }
  
  @Override
  public final String toJsonString()
  {
    // Whole values are written without a fraction, so 5.0 becomes "5" while 2.5 stays "2.5".
    // Calling isInt also runs its state check.
    return isInt() ? String.valueOf((int) value) : String.valueOf(value);
  }
  
  @Override
  final void write(ValueWriter writer) throws IOException {
    // The same isInt test chooses between the int and double writer calls, so serialized output
    // matches toJsonString for whole numbers.
    if (isInt()) {
      writer.writeInt((int) value);
    } else {
      writer.writeDouble(value);
    }
  }

  /**
   * The cast to T is unchecked and erased, so the original throwable is rethrown without being
   * wrapped or declared. The RuntimeException return type lets callers write throw sneakyThrow(x),
   * though the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

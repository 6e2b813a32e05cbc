/*
 * Adapts an ElementListUnion annotation into a label. Most queries go to a wrapped
 * ElementListLabel built from the list annotation, while names, paths and the text-list flag come
 * from a GroupExtractor over the union; getConverter joins both into a CompositeListUnion.
 * getDependent first runs a check that reuses or refreshes a state array kept in a static field of
 * a reflectively loaded class, and reports when two integers in it differ. Static helpers rebuild
 * member names at runtime from the class's own static arrays.
 */
package org.simpleframework.xml.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import runtime.TimeProcessor;
import runtime.ByteCursor;
import runtime.TimeRange;
import runtime.ReflectiveLoader;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.strategy.Type;
import org.simpleframework.xml.stream.Format;

class ElementListUnionLabel extends TemplateLabel {

   /**
    * Cached expression, null until the first getExpression call fills it from the wrapped label.
    */
   private Expression path;
   /**
    * Source of the union's element names, paths and text-list flag, which differ from those of the
    * single wrapped list label.
    */
   private GroupExtractor extractor;
   private Contact contact;
   /**
    * The wrapped ElementListLabel that answers most queries.
    */
   private Label label;
   
   /**
    * Both collaborators are built eagerly, so an exception from either constructor aborts
    * construction; path stays null until requested.
    */
   public ElementListUnionLabel(Contact contact, ElementListUnion union, ElementList list, Format format) throws Exception {
      this.label = new ElementListLabel(contact, list, format);
      this.extractor = new GroupExtractor(contact, union, format);
      this.contact = contact;
   }
   
   /**
    * Returns this for any class, so the union acts as its own label for every member type.
    */
   public Label getLabel(Class type) {
      return this;
   }

   public Contact getContact() {
      return contact;
   }

   public Annotation getAnnotation() {
      return label.getAnnotation();
   }

   /**
    * The contact itself is returned as the Type; the real class argument is ignored.
    */
   public Type getType(Class real) {
      return getContact();
   }
   
   /**
    * The expression is fetched before the null check, so a failing getExpression throws ahead of
    * the UnionException.
    */
   public Converter getConverter(Context context) throws Exception {
      Expression expression = getExpression();
      Contact contact = getContact();

      // contact is whatever the constructor received, so a null contact only fails here, with a
      // message naming the wrapped label.
      if(contact == null) {
         throw new UnionException("Union %s was not declared on a field or method", label);  
      }
      return new CompositeListUnion(context, extractor, expression, contact);         
   }
   
   /**
    * Names come from the extractor, not the wrapped label, so they cover every type in the union.
    */
   public String[] getNames() throws Exception {
      return extractor.getNames();
   }
   
   public String[] getPaths() throws Exception {
      return extractor.getPaths();
   }
   
   public Object getEmpty(Context context) throws Exception {
      return label.getEmpty(context);
   }
   
   public Decorator getDecorator() throws Exception {
      return label.getDecorator();
   }
   
   /**
    * The result is always the wrapped label's dependent once the check finishes; any throwable
    * from the check reaches the caller unchanged through sneakyThrow.
    */
   public Type getDependent() throws Exception {
      try {
         Object[] state;
         // break refresh jumps to the recompute code after the refresh block; break loaded skips
         // recomputing and goes straight to the comparison of the state entries.
         loaded: {
            refresh: {
               // Reuses the stored state unless its stamp is unset or expired
               try {
                  // Reads a long stamp from a static field of a reflectively loaded class; the
                  // field name is rebuilt by decodeDataString.
                  Class holder = (Class) ReflectiveLoader.loadClass(AndroidCharacter.getMirror('0') + 71,
                        (char) (48 - AndroidCharacter.getMirror('0')),
                        ExpandableListView.getPackedPositionChild(0L) + 16);
                  byte nameOffset = (byte) dataBytes[8];
                  byte nameKey = (byte) (nameOffset + 1);
                  Object[] name = new Object[1];
                  decodeDataString(nameOffset, nameKey, (byte) (nameKey + 4), name);
                  long stamp = holder.getField((String) name[0]).getLong(null);
                  // A stamp of -1 marks state that was never stored, so it is always recomputed.
                  if (stamp == -1L) {
                     break refresh;
                  }
                  char clockKey = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                  int clockLength = Color.argb(0, 0, 0, 0) + 22;
                  int clockStart = TextUtils.getCapsMode("", 0, 0);
                  Object[] clockName = new Object[1];
                  decodeCharsString(clockKey, clockLength, clockStart, clockName);
                  Class<?> clock = Class.forName((String) clockName[0]);
                  char timeKey = (char) (32424 - Color.argb(0, 0, 0, 0));
                  long cpuTime = android.os.Process.getElapsedCpuTime();
                  int timeLength = 16 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                  int timeStart = (ViewConfiguration.getPressedStateDuration() >> 16) + 22;
                  Object[] timeName = new Object[1];
                  decodeCharsString(timeKey, timeLength, timeStart, timeName);
                  // The stored state is reused only while the current clock value is at most stamp
                  // + 1960. With stamp 1000, a clock of 2500 reuses it, but a clock of 3000 (2960
                  // < 3000) forces a refresh.
                  if (stamp + 1960L < ((Long) clock.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue()) {
                     break refresh;
                  }
               } catch (Exception e) {
                  // Any reflective failure during the stamp check becomes a RuntimeException with
                  // no message or cause.
                  throw new RuntimeException();
               }
               // Reuse path: the state array is read from the same static field that the refresh
               // path writes.
               Class holder = (Class) ReflectiveLoader.loadClass(View.combineMeasuredStates(0, 0) + 119,
                     (char) Color.alpha(0), 14 - ImageFormat.getBitsPerPixel(0));
               byte[] data = dataBytes;
               byte nameOffset = (byte) (data[15] - 1);
               byte nameKey = (byte) data[29];
               Object[] name = new Object[1];
               decodeDataString(nameOffset, nameKey, (byte) nameKey, name);
               state = (Object[]) holder.getField((String) name[0]).get(null);
               break loaded;
            }
            int checksum;
            try {
               // Passes this instance to a static checker method that takes an Object and returns
               // an Integer checksum.
               Object[] args = {this};
               byte sourceOffset = (byte) (sourceBytes[5] + 1);
               byte sourceLength = (byte) sourceOffset;
               Object[] className = new Object[1];
               decodeSourceString(sourceOffset, sourceLength, (byte) sourceLength, className);
               Class<?> checker = Class.forName((String) className[0]);
               byte methodOffset = (byte) -sourceBytes[5];
               byte methodKey = (byte) -sourceBytes[5];
               Object[] methodName = new Object[1];
               decodeSourceString(methodOffset, (byte) (methodOffset - 1), methodKey, methodName);
               checksum = (Integer) checker.getMethod((String) methodName[0], Object.class).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            try {
               Object[] args = {checksum};
               // The looked-up Method is stored under a fixed int key, so only the first call pays
               // for the lookup and name decoding.
               Object cached = ReflectiveLoader.methodCache.get(-2124719340);
               if (cached == null) {
                  Class holder = (Class) ReflectiveLoader.loadClass(119
                        - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 15);
                  byte nameKey = (byte) (bufferOffset & 0x1b);
                  byte nameLength = (byte) (dataBytes[8] + 1);
                  Object[] name = new Object[1];
                  decodeDataString((byte) 55, nameKey, nameLength, name);
                  cached = holder.getMethod((String) name[0], int.class);
                  ReflectiveLoader.methodCache.put(-2124719340, cached);
               }
               // The new state array comes from a static method that takes the checksum.
               state = (Object[]) ((Method) cached).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            Class holder = (Class) ReflectiveLoader.loadClass(119 - (ViewConfiguration.getEdgeSlop() >> 16),
                  (char) Gravity.getAbsoluteGravity(0, 0), 15 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
            byte[] data = dataBytes;
            byte nameOffset = (byte) (data[15] - 1);
            byte nameKey = (byte) data[29];
            Object[] name = new Object[1];
            decodeDataString(nameOffset, nameKey, (byte) nameKey, name);
            // Writes the fresh state back to the field read on the reuse path, so later calls
            // within the time window skip the checksum.
            holder.getField((String) name[0]).set(null, state);
            long now;
            try {
               long cpuTime = android.os.Process.getElapsedCpuTime();
               char clockKey = (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1);
               int clockLength = 22 - View.MeasureSpec.getSize(0);
               int clockStart = -1 - MotionEvent.axisFromString("");
               Object[] clockName = new Object[1];
               decodeCharsString(clockKey, clockLength, clockStart, clockName);
               Class<?> clock = Class.forName((String) clockName[0]);
               char timeKey = (char) (32424 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
               int timeLength = View.getDefaultSize(0, 0) + 15;
               int timeStart = 22 - (android.os.Process.myPid() >> 22);
               Object[] timeName = new Object[1];
               decodeCharsString(timeKey, timeLength, timeStart, timeName);
               // Current clock value, read the same way as in the stamp check and later stored as
               // the new stamp.
               now = ((Long) clock.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue();
            } catch (Exception e) {
               throw new RuntimeException();
            }
            Long boxedNow = now;
            int stampIndex = 118 - TextUtils.indexOf("", '0');
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Class stampHolder = (Class) ReflectiveLoader.loadClass(stampIndex,
                  (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                  15 - TextUtils.getOffsetAfter("", 0));
            byte stampOffset = (byte) dataBytes[8];
            byte stampKey = (byte) (stampOffset + 1);
            Object[] stampName = new Object[1];
            decodeDataString(stampOffset, stampKey, (byte) (stampKey + 4), stampName);
            // The stamp is stored after the state, so a reader that sees a fresh stamp also finds
            // the matching state already in place.
            stampHolder.getField((String) stampName[0]).set(null, boxedNow);
         }
         // The state layout this code relies on is index 0 holding an int[] with the actual value,
         // index 1 an int[] with the expected value, and index 2 a String.
         int expected = ((int[]) state[1])[0];
         int actual = ((int[]) state[0])[0];
         // Equal values mean nothing is reported and control falls through to the normal return.
         if (actual != expected) {
            List<String> entries = new ArrayList<>();
            entries.add((String) state[2]);
            // The String from state[2] is the only entry in the list handed to TimeRange, along
            // with both values and the constant 16.
            TimeRange range = new TimeRange(actual, expected, 16, entries);
            TimeProcessor.process(range);
            // Takes the upper 32 bits of computeValue, masks them as unsigned, and sets bits 33
            // and 34. A value of 0x0000000A00000000 gives 0xA, then 0x60000000A.
            long code = range.computeValue() >> 32 & 0xffffffffL | 0x600000000L;
            Object reporter;
            try {
               Object cached = ReflectiveLoader.methodCache.get(1562540076);
               if (cached == null) {
                  cached = ((Class) ReflectiveLoader.loadClass((android.os.Process.getThreadPriority(0) + 20 >> 6)
                        + 1229, (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 54438),
                        Color.argb(0, 0, 0, 0) + 23)).getMethod("IconCompatParcelizer", (Class[]) null);
                  ReflectiveLoader.methodCache.put(1562540076, cached);
               }
               // The reporter object comes from a static no-argument method and is the target of
               // the next call.
               reporter = ((Method) cached).invoke(null, (Object[]) null);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            List<String> values = range.listValues;
            try {
               // The arguments fill an int, long, List and String signature; the String slot is
               // left null.
               Object[] args = new Object[4];
               args[3] = null;
               args[2] = values;
               args[1] = code;
               args[0] = -1787515853;
               Object cached = ReflectiveLoader.methodCache.get(-913338399);
               if (cached == null) {
                  cached = ((Class) ReflectiveLoader.loadClass(TextUtils.lastIndexOf("", '0', 0) + 1206,
                        (char) (27409 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                        TextUtils.indexOf("", "") + 24))
                        .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                  ReflectiveLoader.methodCache.put(-913338399, cached);
               }
               ((Method) cached).invoke(reporter, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
         }
         // Reached whether or not a mismatch was reported.
         return label.getDependent();
      } catch (Throwable thrown) {
         // Keeps checked throwables from the reflective calls without declaring them beyond
         // Exception.
         throw sneakyThrow(thrown);
      }
   }
   
   public String getEntry() throws Exception {
      return label.getEntry();
   }
   
   public String getName() throws Exception {
      return label.getName();
   }
   
   public String getPath() throws Exception {
      return label.getPath();
   }

   public Expression getExpression() throws Exception {
      if(path == null) {
         path = label.getExpression();
      }
      return path;
   }
   
   public String getOverride() {
      return label.getOverride();
   }

   public Class getType() {
      return label.getType();
   }

   public boolean isTextList() {
      return extractor.isTextList();
   }

   public boolean isCollection() {
      return label.isCollection();
   }
   
   public boolean isData() {
      return label.isData();
   }
   
   public boolean isInline() {
      return label.isInline();
   }
   
   public boolean isUnion() {
      return true;
   }

   public boolean isRequired() {
      return label.isRequired();
   }
   
   public String toString() {
      return label.toString();
   }
  /**
   * Byte source for decodeDataString; several name offsets and keys above are also read from it.
   */
  public static final byte[] dataBytes;
  public static final byte[] offsetBytes = {};
  /**
   * Masked with 0x1b to derive a name key inside getDependent.
   */
  public static final int bufferOffset;
  /**
   * Masked with 3 to derive the key for a helper method's name in decodeCharsString.
   */
  public static final int keyBase;
  public static final int keyOffset;
  /**
   * Byte source for decodeSourceString.
   */
  private static byte[] sourceBytes;
  /**
   * Character source for decodeCharsString, read starting at each caller's start index.
   */
  private static char[] charData;
  /**
   * Passed unchanged as the seed argument for every character that decodeCharsString transforms.
   */
  private static long keySeed;

  // Decodes an encoded string from offsetBytes into results[0]
  private static void decodeKeyString(int key, byte offset, int length, Object[] results) {
    // Builds an output of 1 - 3 * length bytes as a running sum. The first byte is 100 - 3 * key,
    // and each later byte adds offsetBytes at the next index, which starts at offset + 5. With
    // length 0 a single byte is written and the loop returns at once.
    int sum = 100 - key * 3;
    byte[] strBytes = offsetBytes;
    int size = 1 - length * 3;
    int index = offset + 4;
    byte[] tempBytes1 = new byte[size];
    int last = size - 1;
    int position;
    // When the array is null the starting sum also absorbs the index, though the first byte is
    // still written before any array read.
    if (strBytes == null) {
      sum += index;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      index++;
      tempBytes1[position] = (byte)sum;
      if (position == last) {
        // The hibyte constructor maps each byte to a char from 0 to 255, so negative sums wrap
        // into that range.
        results[0] = new String(tempBytes1, 0);
        return;
      }
      position++;
      sum = strBytes[index] + sum;
    }
  }

  // Decodes an encoded string from charData into results[0]
  private static void decodeCharsString(char key, int length, int start, Object[] results) {
    // Decodes length characters from charData starting at start. The first pass maps each char
    // through one helper, then through a second helper that also takes the position, keySeed and
    // key, and stores the long. The second pass narrows each long to a char.
    try {
      ByteCursor elements = new ByteCursor();
      long[] decodeBuffer = new long[length];
      elements.position = 0;
      // Nothing in the loop body changes elements.position directly, so each step relies on the
      // cursor helper called at its end to move it forward.
      while (elements.position < length) {
        int current = elements.position;
        char encoded = charData[start + elements.position];
        long mixed;
        try {
          Object[] args = {(int) encoded};
          Object cached = ReflectiveLoader.methodCache.get(-1558845014);
          if (cached == null) {
            int classIndex = 917 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            Class helper = (Class) ReflectiveLoader.loadClass(classIndex,
                (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                + 51113), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 3);
            // The helper's name is itself decoded with decodeKeyString, using a key taken from
            // keyBase.
            byte nameKey = (byte) (keyBase & 3);
            byte nameOffset = (byte) -nameKey;
            Object[] name = new Object[1];
            decodeKeyString(nameKey, nameOffset, (byte) (nameOffset + 1), name);
            cached = helper.getMethod((String) name[0], int.class);
            ReflectiveLoader.methodCache.put(-1558845014, cached);
          }
          mixed = (Long) ((Method) cached).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        long index = elements.position;
        long seed = keySeed;
        long value;
        try {
          Object[] args = new Object[4];
          args[3] = (int) key;
          args[2] = seed;
          args[1] = index;
          args[0] = mixed;
          Object cached = ReflectiveLoader.methodCache.get(19391951);
          if (cached == null) {
            Class helper = (Class) ReflectiveLoader.loadClass(568 - KeyEvent.getDeadChar(0, 0),
                (char) (TextUtils.indexOf("", '0') + 1), 17 - (ViewConfiguration.getTapTimeout() >> 16));
            byte nameKey = (byte) 0;
            byte nameOffset = (byte) (nameKey - 1);
            Object[] name = new Object[1];
            decodeKeyString(nameKey, nameOffset, (byte) (nameOffset + 1), name);
            cached = helper.getMethod((String) name[0], long.class, long.class, long.class, int.class);
            ReflectiveLoader.methodCache.put(19391951, cached);
          }
          value = (Long) ((Method) cached).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // current was saved before the helpers ran, so the value lands at the position being
        // decoded even if a helper moved the cursor.
        decodeBuffer[current] = value;
        try {
          Object[] args = new Object[2];
          args[1] = elements;
          args[0] = elements;
          Object cached = ReflectiveLoader.methodCache.get(-481705155);
          if (cached == null) {
            cached = ((Class) ReflectiveLoader.loadClass(1047 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                (char) (ViewConfiguration.getTapTimeout() >> 16),
                (android.os.Process.myPid() >> 22) + 15)).getMethod("", Object.class, Object.class);
            ReflectiveLoader.methodCache.put(-481705155, cached);
          }
          ((Method) cached).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      }
      char[] chars = new char[length];
      // The cursor is reset so the second pass walks the same positions from zero.
      elements.position = 0;
      while (elements.position < length) {
        // Casting the long through int to char keeps only its low 16 bits.
        chars[elements.position] = (char) (int) decodeBuffer[elements.position];
        try {
          Object[] args = new Object[2];
          args[1] = elements;
          args[0] = elements;
          Object cached = ReflectiveLoader.methodCache.get(-481705155);
          if (cached == null) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            cached = ((Class) ReflectiveLoader.loadClass(1048
                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                (char) View.MeasureSpec.getSize(0), View.resolveSize(0, 0) + 15))
                .getMethod("", Object.class, Object.class);
            ReflectiveLoader.methodCache.put(-481705155, cached);
          }
          ((Method) cached).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      }
      results[0] = new String(chars);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes an encoded string from dataBytes into results[0]
  private static void decodeDataString(short offset, int key, int length, Object[] results) {
    // Builds length * 2 + 20 bytes. The first byte is 82 - key, and each later byte subtracts the
    // next dataBytes element (starting at offset + 5) plus 16 from the previous one. With key 0
    // the first byte is 82.
    int dataIndex = offset + 4;
    int sum = length * 2 + 20;
    int k = 82 - key;
    byte[] strBytes = dataBytes;
    byte[] tempBytes1 = new byte[sum];
    int i = -1;
    int j = sum - 1;
    // When the array is null the first byte also absorbs -(offset + 4) - 16.
    if (strBytes == null) {
      i = -1;
      k = k + -dataIndex - 16;
    }
    while (true) {
      i++;
      tempBytes1[i] = (byte)k;
      if (i == j) {
        results[0] = new String(tempBytes1, 0);
        return;
      }
      dataIndex++;
      k = k + -strBytes[dataIndex] - 16;
    }
  }

  static {
       // All static sources and keys are assigned once during class initialisation, before any
       // decode helper can run.
       keyBase = 37;
       dataBytes = new byte[]{};
       bufferOffset = 109;
       sourceBytes = new byte[]{};
       keyOffset = 166;
       charData = new char[]{};
       keySeed = 790926679874194530L;
    }

  // Decodes an encoded string from sourceBytes into results[0]
  private static void decodeSourceString(short offset, byte length, byte key, Object[] results) {
    // Builds length * 4 + 16 bytes. The first byte is 106 - key, and each later byte adds the next
    // sourceBytes element plus 2. Reading starts at index 19 - 15 * offset, so offset 1 starts at
    // index 4.
    byte[] strBytes = sourceBytes;
    int p = 106 - key;
    int size = length * 4 + 16;
    int k = 19 - offset * 15;
    byte[] tempBytes1 = new byte[size];
    int i = -1;
    int j = size - 1;
    // When the array is null the start index moves up by one and the first byte also absorbs that
    // index plus 2.
    if (strBytes == null) {
      int next = k;
      next++;
      i = -1;
      p = p + k + 2;
      k = next;
    }
    while (true) {
      i++;
      tempBytes1[i] = (byte)p;
      if (i == j) {
        results[0] = new String(tempBytes1, 0);
        return;
      }
      byte current = strBytes[k];
      k++;
      p = p + current + 2;
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable propagates without
    // wrapping; the RuntimeException return type lets callers write throw sneakyThrow(...) so the
    // compiler treats the call as ending the method.
    throw (T) thrown;
  }
}

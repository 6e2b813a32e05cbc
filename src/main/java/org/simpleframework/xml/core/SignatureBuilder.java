/*
 * Builds every constructor signature that can be formed from parameters inserted per argument
 * position, after first running a status check whose result can trigger a report. Each column of
 * the instance table holds the candidate parameters for one constructor argument. The build step
 * expands the columns into every combination, one row per combination, and turns each row into a
 * Signature. Before that, build() reads or recomputes a status array through reflectively loaded
 * holder classes, whose member names are decoded at run time from the static byte tables. If the
 * two codes in that array differ, it sends an IntegrityReport on through ReportHandler and two
 * cached reflective methods.
 */
package org.simpleframework.xml.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import integrity.ClassRegistry;
import integrity.DecodeState;
import integrity.IntegrityReport;
import integrity.ReportHandler;

class SignatureBuilder {

   /**
    * Byte table read by decodeWithSecondaryTable, which builds a method name for each step method
    * in decodeChars.
    */
   public static final byte[] secondaryTable = {};
   public static final int seedE;
   /**
    * Byte table read by decodeWithPrimaryTable, and indexed directly in build() to derive decoder
    * arguments.
    */
   public static final byte[] primaryTable;
   public static final int seedB;
   private static byte[] thirdTable;
   public static final int spareSeed;
   /**
    * Combined with a fixed constant in decodeChars and XORed into each decoded value.
    */
   private static long xorMask;

   /**
    * Columns of candidate parameters, one column per constructor argument index; reading a column
    * past the end adds empty columns.
    */
   private final ParameterTable table;
   private final Constructor factory;
   
   public SignatureBuilder(Constructor factory) {
      this.table = new ParameterTable();
      this.factory = factory;
   }
   /**
    * Checks that the number of columns equals the constructor's parameter count; with an empty
    * table this holds only for a constructor that takes no parameters.
    */
   public boolean isValid() {
      Class[] types = factory.getParameterTypes();                                                    
      int count = table.width();

      return types.length == count;                                                                 
   } 
   
   /**
    * The index is the constructor argument position, and any columns before it are padded with
    * empty lists by ParameterTable.get.
    */
   public void insert(Parameter parameter, int index) {
      table.insert(parameter, index);                              
   }
   
   /**
    * Any Throwable, checked or not, leaves this method unchanged through rethrow.
    */
   public List<Signature> build() throws Exception {
      try {
         Object[] status;
         boolean fresh = false;

         // The stored status is reused while its timestamp is recent enough
         try {
            // Holder class whose static long field stores the time of the last status check; the
            // field name is decoded from primaryTable.
            Class holder = (Class) ClassRegistry.load(119 - Gravity.getAbsoluteGravity(0, 0),
                  (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                  TextUtils.indexOf("", '0', 0) + 16);
            byte value = (byte) (primaryTable[8] + 1);
            byte length = (byte) -primaryTable[3];
            Object[] timeField = new Object[1];
            decodeWithPrimaryTable(value, (byte) (value | 0x38), length, timeField);
            long checkedAt = holder.getField((String) timeField[0]).getLong(null);

            // A stored time of -1 leaves fresh false, so the status is recomputed.
            if (checkedAt != -1L) {
               char[] className = {};
               int classKey = 19716 - TextUtils.lastIndexOf("", '0', 0);
               Object[] clockClass = new Object[1];
               // The clock class and method names are decoded through decodeChars, and the method
               // is called as a static, no-argument method that returns a long.
               decodeChars(className, classKey, clockClass);
               Class<?> clock = Class.forName((String) clockClass[0]);
               char[] methodName = {};
               int methodKey = (byte) KeyEvent.getModifierMetaStateMask() + 12240;
               Object[] clockMethod = new Object[1];
               decodeChars(methodName, methodKey, clockMethod);
               long now = ((Long) clock.getDeclaredMethod((String) clockMethod[0]).invoke(null)).longValue();

               // The stored status counts as fresh while it is at most 2007 clock units old; for
               // example, stored 1000 and now 2500 gives 3007 >= 2500, so fresh, while now 3100 is
               // not.
               fresh = checkedAt + 2007L >= now;
            }
         } catch (Exception e) {
            // Any failure while reading the time or the clock becomes a RuntimeException with no
            // message or cause.
            throw new RuntimeException();
         }

         // A fresh status array is read back from the static field where the else branch stores
         // it.
         if (fresh) {
            Class holder = (Class) ClassRegistry.load(119 - (ViewConfiguration.getEdgeSlop() >> 16),
                  (char) (Color.rgb(0, 0, 0) + 16777216), 15 - TextUtils.getCapsMode("", 0, 0));
            byte[] data = primaryTable;
            byte value = (byte) data[29];
            byte offset = (byte) -data[30];
            byte length = (byte) data[29];
            Object[] statusField = new Object[1];
            decodeWithPrimaryTable(value, offset, length, statusField);
            status = (Object[]) holder.getField((String) statusField[0]).get(null);
         } else {
            // A checker method is given this builder and returns an int code, which a second
            // method turns into the status array.
            int code;
            try {
               Object[] args = {this};
               byte length = (byte) (thirdTable[5] - 1);
               byte value = (byte) thirdTable[5];
               Object[] checkerClass = new Object[1];
               decodeWithThirdTable(length, (byte) (length | 0xe), value, checkerClass);
               Class<?> checker = Class.forName((String) checkerClass[0]);
               byte methodLength = (byte) (thirdTable[5] - 1);
               byte methodOffset = (byte) -thirdTable[5];
               Object[] checkerMethod = new Object[1];
               decodeWithThirdTable(methodLength, methodOffset, (byte) (methodOffset + 1), checkerMethod);
               code = (Integer) checker.getMethod((String) checkerMethod[0], Object.class).invoke(null, args);
            } catch (Throwable e) {
               // Reflection wraps the callee's exception in an InvocationTargetException, so the
               // cause is thrown when present to pass on the real failure; the same unwrapping is
               // used around every reflective call below.
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            try {
               Object[] args = {code};
               // On a cache miss the method is resolved and stored under this key, so later builds
               // skip decoding its name.
               Object cached = ClassRegistry.methodCache.get(-2124719340);
               if (cached == null) {
                  int index = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 119;
                  long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                  Class holder = (Class) ClassRegistry.load(index,
                        (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                        15 - Color.red(0));
                  byte value = (byte) (seedB & 0x29);
                  byte offset = (byte) (primaryTable[8] + 1);
                  Object[] methodName = new Object[1];
                  decodeWithPrimaryTable(value, offset, (byte) offset, methodName);
                  cached = holder.getMethod((String) methodName[0], int.class);
                  ClassRegistry.methodCache.put(-2124719340, cached);
               }
               status = (Object[]) ((Method) cached).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            Class holder = (Class) ClassRegistry.load((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 119,
                  (char) (ViewConfiguration.getScrollBarSize() >> 8), TextUtils.getCapsMode("", 0, 0) + 15);
            byte[] data = primaryTable;
            byte value = (byte) data[29];
            byte offset = (byte) -data[30];
            byte length = (byte) data[29];
            Object[] statusField = new Object[1];
            decodeWithPrimaryTable(value, offset, length, statusField);
            // The status array is stored before the time, so the next build inside the freshness
            // window reuses it.
            holder.getField((String) statusField[0]).set(null, status);
            long now;
            try {
               char[] className = {};
               int classKey = View.MeasureSpec.getMode(0) + 19717;
               Object[] clockClass = new Object[1];
               decodeChars(className, classKey, clockClass);
               Class<?> clock = Class.forName((String) clockClass[0]);
               char[] methodName = {};
               int methodKey = (KeyEvent.getMaxKeyCode() >> 16) + 12239;
               Object[] clockMethod = new Object[1];
               decodeChars(methodName, methodKey, clockMethod);
               now = ((Long) clock.getDeclaredMethod((String) clockMethod[0]).invoke(null)).longValue();
            } catch (Exception e) {
               throw new RuntimeException();
            }
            // Boxed because Field.set takes an Object.
            Long checkedAt = now;
            Class timeHolder = (Class) ClassRegistry.load(TextUtils.indexOf("", "") + 119,
                  (char) (ImageFormat.getBitsPerPixel(0) + 1), 15 - ExpandableListView.getPackedPositionGroup(0L));
            byte[] timeData = primaryTable;
            byte timeValue = (byte) (timeData[8] + 1);
            byte timeLength = (byte) -timeData[3];
            Object[] timeField = new Object[1];
            decodeWithPrimaryTable(timeValue, (byte) (timeValue | 0x38), timeLength, timeField);
            timeHolder.getField((String) timeField[0]).set(null, checkedAt);
         }

         // Status layout as read here: index 0 holds an int[] with the actual code, index 1 an
         // int[] with the expected code, index 2 a String detail.
         int expected = ((int[]) status[1])[0];
         int actual = ((int[]) status[0])[0];

         // A mismatch between the two status codes is reported
         if (actual != expected) {
            // The report carries the single detail string from the status array.
            List<String> details = new ArrayList<>();
            details.add((String) status[2]);
            IntegrityReport report = new IntegrityReport(actual, expected, 16, details);
            ReportHandler.handle(report);
            // Takes the upper 32 bits of the report code and sets bits 33 and 34; for example, a
            // code of 0x500000000 gives 0x5 | 0x600000000 = 0x600000005.
            long code = ((report.getCode() >> 32) & 0xffffffffL) | 0x600000000L;
            Object receiver;
            try {
               Object cached = ClassRegistry.methodCache.get(1562540076);
               if (cached == null) {
                  int index = 1229 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                  char key = (char) (54437 - ExpandableListView.getPackedPositionChild(0L));
                  float length = PointF.length(0.0F, 0.0F);
                  cached = ((Class) ClassRegistry.load(index, key,
                        (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 23))
                        .getMethod("IconCompatParcelizer", (Class[]) null);
                  ClassRegistry.methodCache.put(1562540076, cached);
               }
               // The receiver comes from a static no-argument method and is the target of the
               // four-argument call below.
               receiver = ((Method) cached).invoke(null, (Object[]) null);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            List<String> reportDetails = report.details;
            try {
               // Arguments follow the resolved signature int, long, List, String, with the String
               // passed as null.
               Object[] args = new Object[4];
               args[3] = null;
               args[2] = reportDetails;
               args[1] = code;
               args[0] = -548054698;
               Object cached = ClassRegistry.methodCache.get(-913338399);
               if (cached == null) {
                  cached = ((Class) ClassRegistry.load(1204 - ImageFormat.getBitsPerPixel(0),
                        (char) (ExpandableListView.getPackedPositionType(0L) + 27409),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 24))
                        .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                  ClassRegistry.methodCache.put(-913338399, cached);
               }
               ((Method) cached).invoke(receiver, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
         }
         // Signatures are built into a new empty table only after the status check has finished
         // without throwing.
         return build(new ParameterTable());
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }
            
   /**
    * With nothing inserted, the single possible signature is the constructor's own, kept only if
    * its arity matches; otherwise every combination is expanded into the given table and turned
    * into signatures.
    */
   private List<Signature> build(ParameterTable table) throws Exception {
      if(this.table.isEmpty()) {
         return create();
      }
      build(table, 0);
      return create(table);
   }

   /**
    * Returns an empty list when the constructor has parameters but none were inserted, so callers
    * get no signatures rather than a partial one.
    */
   private List<Signature> create() throws Exception {
      List<Signature> list = new ArrayList<Signature>();
      Signature signature = new Signature(factory);

      if (isValid()) {
         list.add(signature);
      }
      return list;
   }

   /**
    * Each row across all columns becomes one Signature; for example, with columns [a1, a2] and
    * [b1] the table has rows a1,b1 and a2,b1. Row count is taken from column 0, which relies on
    * populate keeping all columns the same height.
    */
   private List<Signature> create(ParameterTable table) throws Exception {
      List<Signature> list = new ArrayList<Signature>();
      int count = table.height();
      int width = table.width();

      for (int i = 0; i < count; i++) {
         Signature signature = new Signature(factory);

         for (int j = 0; j < width; j++) {
            Parameter parameter = table.get(j, i);
            String path = parameter.getPath();

            // Two parameters in one row with the same key fail the whole build with a
            // ConstructorException naming the path.
            if (signature.contains(parameter.getKey())) {
               throw new ConstructorException("Parameter '%s' is a duplicate in %s", path, factory);
            }
            signature.add(parameter);
         }
         list.add(signature);
      }
      return list;
   }
   private void build(ParameterTable table, int column) {

      // Starts the recursion from column 0 with an empty prefix.
      build(table, new ParameterList(), column);
   }
   /**
    * Walks the columns depth first: for each column before the last, each candidate is appended to
    * a copy of the prefix and the recursion moves on; at the last column populate writes out the
    * finished rows. With columns of sizes 2, 1 and 2 this yields 2*1*2 = 4 rows, and any empty
    * column yields none.
    */
   private void build(ParameterTable table, ParameterList parent, int column) {    
        ParameterList list = this.table.get(column);
        int size = list.size();
        
        // With a single column this test fails at column 0, so populate runs with an empty prefix.
        if (this.table.width() - 1 > column) {
          for (int i = 0; i < size; i++) {
             // A fresh copy per candidate keeps sibling branches from sharing one prefix list.
             ParameterList child = new ParameterList(parent);
             if (parent != null) {
                child.add(list.get(i));
                build(table, child, column + 1);
             }
          }
        } else {
            populate(table, parent, column);
        }
   }
   /**
    * For each candidate in the last column, copies the prefix into columns 0 to size-1 and the
    * candidate into column `column`, adding exactly one entry to every column per candidate so all
    * columns grow together.
    */
   private void populate(ParameterTable table, ParameterList parent, int column) {
      ParameterList list = this.table.get(column);
      int size = parent.size();
      int count = list.size();

      for (int i = 0; i < count; i++) {
         for (int j = 0; j < size; j++) {
            table.get(j).add(parent.get(j));
         }
         table.get(column).add(list.get(i));
      }
   }

   // Decodes a string from the given characters, one step per character through cached reflective calls
   private static void decodeChars(char[] chars, int key, Object[] out) {
      try {
         // The state carries the key and the current index into the reflective step methods.
         DecodeState state = new DecodeState();
         state.key = key;
         int length = chars.length;
         long[] decoded = new long[length];
         state.index = 0;
         // The loop never changes state.index itself, so it advances only through the second
         // cached call.
         while (state.index < chars.length) {
            // The position is read before the calls, since they receive and may change the state.
            int position = state.index;
            char current = chars[state.index];
            long mixed;
            try {
               Object[] args = new Object[3];
               args[2] = state;
               args[1] = state;
               args[0] = (int) current;
               Object cached = ClassRegistry.methodCache.get(633069016);
               if (cached == null) {
                  int index = 356 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                  long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                  float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                  Class holder = (Class) ClassRegistry.load(index,
                        (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1730),
                        (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 65);
                  byte offset = (byte) 0;
                  byte count = (byte) offset;
                  Object[] methodName = new Object[1];
                  decodeWithSecondaryTable(offset, count, (byte) (count + 1), methodName);
                  cached = holder.getMethod((String) methodName[0], int.class, Object.class, Object.class);
                  ClassRegistry.methodCache.put(633069016, cached);
               }
               mixed = (Long) ((Method) cached).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            // The step result is unmasked with xorMask and a fixed constant before being stored.
            decoded[position] = mixed ^ (xorMask ^ 0x8a3895a5b0483849L);
            try {
               Object[] args = new Object[2];
               args[1] = state;
               args[0] = state;
               Object cached = ClassRegistry.methodCache.get(1718925002);
               if (cached == null) {
                  Class holder = (Class) ClassRegistry.load((ViewConfiguration.getWindowTouchSlop() >> 8)
                        + 866, (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                        (android.os.Process.myTid() >> 22) + 3);
                  byte offset = (byte) 0;
                  byte count = (byte) offset;
                  Object[] methodName = new Object[1];
                  decodeWithSecondaryTable(offset, count, (byte) count, methodName);
                  cached = holder.getMethod((String) methodName[0], Object.class, Object.class);
                  ClassRegistry.methodCache.put(1718925002, cached);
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
         // The second pass narrows each stored long to a char, restarting at index 0 and again
         // advancing only through the cached step method.
         char[] result = new char[length];
         state.index = 0;
         while (state.index < chars.length) {
            result[state.index] = (char) (int) decoded[state.index];
            try {
               Object[] args = new Object[2];
               args[1] = state;
               args[0] = state;
               Object cached = ClassRegistry.methodCache.get(1718925002);
               if (cached == null) {
                  Class holder = (Class) ClassRegistry.load(914 - AndroidCharacter.getMirror('0'),
                        (char) (ViewConfiguration.getTapTimeout() >> 16), 2 - TextUtils.indexOf("", '0', 0, 0));
                  byte offset = (byte) 0;
                  byte count = (byte) offset;
                  Object[] methodName = new Object[1];
                  decodeWithSecondaryTable(offset, count, (byte) count, methodName);
                  cached = holder.getMethod((String) methodName[0], Object.class, Object.class);
                  ClassRegistry.methodCache.put(1718925002, cached);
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
         out[0] = new String(result);
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Decodes a string from the primary table starting at the given offset
   private static void decodeWithPrimaryTable(byte value, byte offset, byte length, Object[] out) {
      // Builds length * 2 + 20 bytes, reading primaryTable from index 60 - offset; the first byte
      // is 82 - value, and each later byte is the previous one minus the table byte minus 16.
      int size = length * 2 + 20;
      int position = 60 - offset;
      int current = 82 - value;
      byte[] data = primaryTable;
      byte[] result = new byte[size];
      int last = size - 1;
      int index;
      int next;
      if (data == null) {
         next = position + 1;
         current = position + -current - 16;
         index = 0;
      } else {
         index = 0;
         next = position;
      }
      while (true) {
         result[index] = (byte) current;
         if (index == last) {
            // The hibyte String constructor with 0 makes each byte one char whose upper 8 bits are
            // 0.
            out[0] = new String(result, 0);
            return;
         }
         index++;
         byte step = data[next];
         next++;
         current = current + -step - 16;
      }
   }

   // Decodes a string from the secondary table starting at the given offset
   private static void decodeWithSecondaryTable(int offset, byte length, short value, Object[] out) {
      // Builds length * 3 + 1 bytes, starting from value * 2 + 65; each later byte subtracts the
      // next table byte, read from index 4 - offset * 3 onward, since the position is incremented
      // before each read.
      int current = value * 2 + 65;
      byte[] data = secondaryTable;
      int size = length * 3 + 1;
      int position = 3 - offset * 3;
      byte[] result = new byte[size];
      int last = size - 1;
      int index;
      if (data == null) {
         index = 0;
         current = -position + current;
      } else {
         index = 0;
      }
      while (true) {
         position++;
         result[index] = (byte) current;
         int next = index + 1;
         if (index == last) {
            out[0] = new String(result, 0);
            return;
         }
         byte step = data[position];
         index = next;
         current = -step + current;
      }
   }

   // Decodes a string from the third table starting at the given offset
   private static void decodeWithThirdTable(short length, int offset, int value, Object[] out) {
      // Builds length * 2 + 16 bytes, starting from value + 105 and reading thirdTable from index
      // offset + 5 onward; each later byte is the previous one minus the table byte plus 2.
      byte[] data = SignatureBuilder.thirdTable;
      int position = offset + 4;
      int current = value + 105;
      int size = length * 2 + 16;
      byte[] result = new byte[size];
      int index;
      if (data == null) {
         index = 0;
         current = position - size + 2;
      } else {
         index = 0;
      }
      while (true) {
         int next = index + 1;
         result[index] = (byte) current;
         position++;
         if (next == size) {
            out[0] = new String(result, 0);
            return;
         }
         byte step = data[position];
         index = next;
         current = current - step + 2;
      }
   }

   // Throws any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is unchecked and erased, and T is inferred as RuntimeException at the call sites,
      // so the original throwable is thrown without being declared; the return type only lets
      // callers write throw rethrow(...).
      throw (T) thrown;
   }

   /**
    * A list of columns; row y of column x is one candidate for argument x.
    */
   static class ParameterTable extends ArrayList<ParameterList> {
      
      public void insert(Parameter parameter, int column) {
         ParameterList list = get(column);

         // The padding in get means the list is never null here.
         if (list != null) {
            list.add(parameter);
         }
      }
      public Parameter get(int x, int y) {
         return get(x).get(y);
      }
      @Override
      public ParameterList get(int column) {
         int size = size();

         while (size <= column) {
            add(new ParameterList());
            size++;
         }
         return super.get(column);
      }
      private int width() {
         return size();
      }
      private int height() {
         // Height comes from column 0 alone; an empty table has height 0.
         return width() > 0 ? get(0).size() : 0;
      }
   }
   /**
    * The copy constructor makes a new list with the same elements, so extending the copy leaves
    * the parent prefix as it was.
    */
   static class ParameterList extends ArrayList<Parameter> {
      public ParameterList(){
         super();
      }
      public ParameterList(ParameterList list){
         super(list);
      }
   }
   static {
      // Class initialisation sets every table and seed before any static method of the class can
      // run.
      seedE = 219;
      primaryTable = new byte[]{};
      seedB = 159;
      thirdTable = new byte[]{};
      spareSeed = 232;
      xorMask = 8723927897086445117L;
   }
}

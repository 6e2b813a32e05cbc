/*
 * Builds and exposes the XML structure of one class. The constructor creates a ClassScanner and a
 * StructureBuilder, then scan passes the class's order, annotated fields and annotated methods to
 * the builder, validates them and builds the Structure. Getters delegate to the ClassScanner, the
 * Detail or the built Structure, so the Structure-backed getters work only once construction has
 * finished. Before the fields are processed, the field step runs a reflective check. It reuses or
 * reloads a cached values array based on a stored time stamp, and it reports when two ints in that
 * array differ. Static decoder helpers turn the static tables into the names used by those
 * lookups.
 */
package org.simpleframework.xml.core;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

import guard.CipherState;
import guard.MismatchCollector;
import guard.MismatchReport;
import guard.ReflectionRegistry;

import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Version;

/**
 * Implements Scanner for a single class. All scanning happens in the constructor, and the builder
 * is dropped once the Structure is built, so an instance only answers queries afterwards.
 */
class ObjectScanner implements Scanner
{
   /**
    * Byte table read by decodeAdding, whose entries are added to a running byte value.
    */
   public static final byte[] ADD_TABLE = {};
   public static final int ADD_SEED;
   /**
    * Byte table read by decodeSubtracting. The check in field also reads its entry at index five
    * to derive start and length arguments.
    */
   public static final byte[] SUBTRACT_TABLE;
   public static final int SUBTRACT_SEED;
   /**
    * Byte table read by decodeStepping. Its entry at index five is also used in field to derive
    * length and offset arguments.
    */
   private static byte[] stepTable;
   public static final int STEP_SEED;
   /**
    * Encoded grid of characters for decodeChars. On every call each entry is mapped through a
    * reflective char lookup into a fresh array, and this static array is left unchanged.
    */
   private static char[] cipherAlphabet;
   /**
    * Encoded grid width for decodeChars, mapped through the same char lookup before it is used as
    * the row length.
    */
   private static char cipherWidth;
   /**
    * Supplies the signature, parameter, decorator, order, root and lifecycle function data.
    */
   private ClassScanner scanner;
   /**
    * Collects contacts during scan and is set to null by commit once the Structure exists.
    */
   private StructureBuilder builder;
   /**
    * Built once by commit and null until the constructor's scan finishes.
    */
   private Structure structure;
   private Support support;
   private Detail detail;

   /**
    * Initialises the tables, seeds and encoded width once, when the class is loaded, before any
    * decoder can run.
    */
   static
   {
      ADD_SEED = 35;
      SUBTRACT_TABLE = new byte[]{};
      SUBTRACT_SEED = 114;
      stepTable = new byte[]{};
      STEP_SEED = 30;
      cipherAlphabet = new char[]{};
      cipherWidth = '\uac6c';
   }

   /**
    * Order matters here: scanner and builder must exist before scan, and support is stored first
    * because field and method read this.support. Any exception from scanning propagates, so no
    * half-built instance is returned.
    */
   public ObjectScanner(Detail detail, Support support) throws Exception
   {
      this.scanner = new ClassScanner(detail, support);
      this.builder = new StructureBuilder(this, detail, support);
      this.support = support;
      this.detail = detail;
      this.scan(detail);
   }
   
   public Signature getSignature()
   {
      return scanner.getSignature();
   }
   
   public List<Signature> getSignatures()
   {
      return scanner.getSignatures();
   }
   
   public ParameterMap getParameters() {
      return scanner.getParameters();
   }
   
   /**
    * Reads the built Structure, so it only works after the constructor has run commit.
    */
   public Instantiator getInstantiator()
   {
      return structure.getInstantiator();
   }
   
   public Class getType()
   {
      return detail.getType();
   }

   public Decorator getDecorator()
   {
      return scanner.getDecorator();
   }
   
   /**
    * Creates a new Caller on every call, binding this scanner to the given context.
    */
   public Caller getCaller(Context context)
   {
      return new Caller(this, context);
   }
   
   public Section getSection()
   {
      return structure.getSection();
   }

   /**
    * Revision, version and text labels come from the built Structure, while the order comes from
    * the ClassScanner.
    */
   public Version getRevision()
   {
      return structure.getRevision();
   }

   public Order getOrder()
   {
      return scanner.getOrder();
   }

   public Label getVersion()
   {
      return structure.getVersion();
   }

   public Label getText()
   {
      return structure.getText();
   }

   public String getName()
   {
      return detail.getName();
   }
   
   /**
    * The commit, validate, persist, complete, replace and resolve functions are taken from the
    * ClassScanner, not the Structure, so they do not depend on commit having run.
    */
   public Function getCommit()
   {
      return scanner.getCommit();
   }

   public Function getValidate()
   {
      return scanner.getValidate();
   }   
   
   public Function getPersist()
   {
      return scanner.getPersist();
   }

   public Function getComplete()
   {
      return scanner.getComplete();
   }  
   
   public Function getReplace()
   {
      return scanner.getReplace();
   }
   
   public Function getResolve()
   {
      return scanner.getResolve();
   }

   /**
    * Comes from the built Structure, unlike isEmpty, which only checks whether the ClassScanner's
    * root is null.
    */
   public boolean isPrimitive()
   {
      return structure.isPrimitive();
   }   

   public boolean isEmpty()
   {
      return scanner.getRoot() == null;
   }
   
   public boolean isStrict()
   {
      return detail.isStrict();
   }
   
   /**
    * The steps must run in this order. commit sets builder to null, so any builder step after it
    * would fail, and validate's builder.commit must see every contact that field and method passed
    * to builder.process.
    */
   private void scan(Detail detail) throws Exception
   {
      this.order(detail);
      this.field(detail);
      this.method(detail);
      this.validate(detail);
      this.commit(detail);
   }

   /**
    * Hands the type to builder.assemble before any contact is processed.
    */
   private void order(Detail detail) throws Exception
   {
      Class type = detail.getType();

      builder.assemble(type);
   }

   /**
    * Builds the Structure only if none exists, then releases the builder, so no private step that
    * uses builder can run again.
    */
   private void commit(Detail detail) throws Exception
   {
      Class type = detail.getType();

      if(structure == null) {
         structure = builder.build(type);
      }
      builder = null;
   }

   /**
    * Calls builder.commit before builder.validate on the same type, so validation sees the
    * committed contacts.
    */
   private void validate(Detail detail) throws Exception
   {
      Class type = detail.getType();

      builder.commit(type);
      builder.validate(type);
   }

   /**
    * Runs the reflective stamp check first, then passes every field contact that carries an
    * annotation to builder.process and skips the others. Any Throwable, checked or not, is
    * rethrown unchanged through rethrowUnchecked.
    */
   private void field(Detail detail) throws Exception
   {
      try {
         // Reflective check: the cached values are reloaded when the stored stamp is unset or
         // too old, and a mismatch between the two cached ints is reported.
         check: {
            // Filled either from the cached static field when the stamp is fresh or from the
            // loader call when it is not. Both paths assign it before the comparison reads it.
            Object[] values;
            load: {
               // Start, length and seed for the stamp field's name. They are declared outside
               // refresh so the same name can be decoded again when the new stamp is stored.
               byte stampStart;
               byte stampLength;
               byte stampSeed;
               refresh: {
                  try {
                     // Holder class for the stored stamp, looked up by index and seed through
                     // ReflectionRegistry.
                     Class stampHolder = (Class) ReflectionRegistry.loadClass(200 - TextUtils.lastIndexOf("", '0', 0),
                           (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                           (KeyEvent.getMaxKeyCode() >> 16) + 19);
                     // With start 0 and length 1, decodeSubtracting begins at table index 4 and
                     // produces a 4-byte name.
                     stampStart = (byte) 0;
                     stampLength = (byte) (stampStart + 1);
                     stampSeed = (byte) stampLength;
                     Object[] stampName = new Object[1];
                     decodeSubtracting(stampStart, stampLength, stampSeed, stampName);
                     long storedStamp = stampHolder.getField((String) stampName[0]).getLong(null);
                     // A stored stamp of -1 means there is no stamp yet, so control leaves refresh
                     // and goes to the reload path.
                     if (storedStamp == -1L) {
                        break refresh;
                     }
                     // Decodes the class and method names of the current-time source, whose
                     // returned Long is compared with the stored stamp.
                     int sourceLength = View.resolveSizeAndState(0, 0, 0) + 22;
                     byte sourceOffset = (byte) (56 - (android.os.Process.myPid() >> 22));
                     char[] sourceChars = {};
                     Object[] sourceName = new Object[1];
                     decodeChars(sourceLength, sourceOffset, sourceChars, sourceName);
                     Class<?> source = Class.forName((String) sourceName[0]);
                     int readerLength = (byte) KeyEvent.getModifierMetaStateMask() + 16;
                     byte readerOffset = (byte) (34 - View.MeasureSpec.getMode(0));
                     char[] readerChars = {};
                     Object[] readerName = new Object[1];
                     decodeChars(readerLength, readerOffset, readerChars, readerName);
                     // Reloads when more than 1945 units have passed since the stored stamp.
                     // Example: a stored stamp of 10000 and a current value of 12000 give 11945 <
                     // 12000, so it reloads, while a current value of 11900 keeps the cached
                     // values.
                     if (storedStamp + 1945L < ((Long) source.getDeclaredMethod((String) readerName[0]).invoke(null)).longValue()) {
                        break refresh;
                     }
                  } catch (Exception e) {
                     throw new RuntimeException();
                  }
                  // Fresh-stamp path: reads the cached values array from a static field and skips
                  // the reload by breaking out of load.
                  Class valuesHolder = (Class) ReflectionRegistry.loadClass((ViewConfiguration.getJumpTapTimeout() >> 16)
                        + 201, (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                        19 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                  byte valuesStart = (byte) (SUBTRACT_TABLE[5] - 1);
                  byte valuesLength = (byte) (valuesStart - 1);
                  Object[] valuesName = new Object[1];
                  decodeSubtracting(valuesStart, valuesLength, (byte) valuesLength, valuesName);
                  values = (Object[]) valuesHolder.getField((String) valuesName[0]).get(null);
                  break load;
               }
               // Reload path. The sign results of these platform calls are added to fixed bases to
               // form the decode arguments.
               float maxVolume = AudioTrack.getMaxVolume();
               int contextSourceLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 25;
               long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
               byte contextSourceOffset = (byte) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 66);
               char[] contextSourceChars = {};
               Object[] contextSourceName = new Object[1];
               decodeChars(contextSourceLength, contextSourceOffset, contextSourceChars, contextSourceName);
               Class<?> contextSource = Class.forName((String) contextSourceName[0]);
               int contextMethodLength = TextUtils.getTrimmedLength("") + 18;
               byte contextMethodOffset = (byte) (126 - KeyEvent.normalizeMetaState(0));
               char[] contextMethodChars = {};
               Object[] contextMethodName = new Object[1];
               decodeChars(contextMethodLength, contextMethodOffset, contextMethodChars, contextMethodName);
               // Obtains a Context from a static no-argument method, then prefers its application
               // context.
               android.content.Context context = (android.content.Context) contextSource.getMethod((String) contextMethodName[0])
                     .invoke(null, (Object[]) null);
               if (context != null) {
                  context = context.getApplicationContext();
               }
               // Without a Context the whole check is skipped, and field processing continues
               // normally.
               if (context == null) {
                  break check;
               }
               int token;
               try {
                  // This scanner is the only argument, and the int result becomes the token passed
                  // to the loader.
                  Object[] tokenArguments = {this};
                  byte ownerLength = (byte) (stepTable[5] + 1);
                  byte ownerOffset = (byte) ownerLength;
                  Object[] ownerName = new Object[1];
                  decodeStepping(ownerLength, ownerOffset, (byte) ownerOffset, ownerName);
                  Class<?> owner = Class.forName((String) ownerName[0]);
                  byte methodLength = (byte) (stepTable[5] + 1);
                  byte methodOffset = (byte) -stepTable[5];
                  Object[] methodName = new Object[1];
                  decodeStepping(methodLength, methodOffset, (byte) methodOffset, methodName);
                  token = (Integer) owner.getMethod((String) methodName[0], Object.class).invoke(null, tokenArguments);
               } catch (Throwable e) {
                  // Method.invoke wraps an exception thrown by its target in
                  // InvocationTargetException. Rethrowing the cause lets the caller see the
                  // exception the target actually threw, and failures without a cause are rethrown
                  // as they are.
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               Object key;
               try {
                  Object[] keyArguments = {-355042647};
                  // The constructor is looked up once and kept in ReflectionRegistry.cache under a
                  // fixed int key, so later calls skip the class lookup.
                  Object constructor = ReflectionRegistry.cache.get(-914482308);
                  if (constructor == null) {
                     int keyClassIndex = 174 - View.MeasureSpec.getSize(0);
                     char keyClassSeed = (char) (MotionEvent.axisFromString("") + 1);
                     long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                     constructor = ((Class) ReflectionRegistry.loadClass(keyClassIndex, keyClassSeed,
                           (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 26))
                           .getDeclaredConstructor(int.class);
                     ReflectionRegistry.cache.put(-914482308, constructor);
                  }
                  // The key object is built from the fixed int argument given above.
                  key = ((Constructor) constructor).newInstance(keyArguments);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               try {
                  // The loader arguments are ordered context, token, 0, key, matching the
                  // parameter types given to getMethod below.
                  Object[] loadArguments = new Object[4];
                  loadArguments[3] = key;
                  loadArguments[2] = 0;
                  loadArguments[1] = token;
                  loadArguments[0] = context;
                  Object loader = ReflectionRegistry.cache.get(86389414);
                  if (loader == null) {
                     Class loaderClass = (Class) ReflectionRegistry.loadClass(View.resolveSize(0, 0) + 201,
                           (char) (-1 - TextUtils.indexOf("", '0')),
                           (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19);
                     byte loaderStart = (byte) (SUBTRACT_TABLE[5] - 1);
                     byte loaderLength = (byte) (loaderStart - 1);
                     Object[] loaderName = new Object[1];
                     decodeSubtracting(loaderStart, loaderLength, (byte) loaderLength, loaderName);
                     // Looked up by decoded name with parameters Context, int, int and a class
                     // from the registry, then cached for later calls.
                     loader = loaderClass.getMethod((String) loaderName[0], android.content.Context.class, int.class, int.class,
                           (Class) ReflectionRegistry.loadClass(Color.rgb(0, 0, 0) + 16777524,
                           (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                           48 - (KeyEvent.getMaxKeyCode() >> 16)));
                     ReflectionRegistry.cache.put(86389414, loader);
                  }
                  // Static call whose result is the values array used by the comparison.
                  values = (Object[]) ((Method) loader).invoke(null, loadArguments);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               // Writes the new values back into the static field that the fresh-stamp path reads.
               int storeIndex = 201 - View.getDefaultSize(0, 0);
               float length = PointF.length(0.0F, 0.0F);
               Class store = (Class) ReflectionRegistry.loadClass(storeIndex,
                     (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                     19 - ExpandableListView.getPackedPositionType(0L));
               byte storeStart = (byte) (SUBTRACT_TABLE[5] - 1);
               byte storeLength = (byte) (storeStart - 1);
               Object[] storeName = new Object[1];
               decodeSubtracting(storeStart, storeLength, (byte) storeLength, storeName);
               store.getField((String) storeName[0]).set(null, values);
               long stamp;
               // Reads the current stamp from the time source again, so the stored stamp records
               // when these values were loaded.
               try {
                  long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  int sourceLength = 23 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                  byte sourceOffset = (byte) ((ViewConfiguration.getEdgeSlop() >> 16) + 56);
                  char[] sourceChars = {};
                  Object[] sourceName = new Object[1];
                  decodeChars(sourceLength, sourceOffset, sourceChars, sourceName);
                  Class<?> source = Class.forName((String) sourceName[0]);
                  float complexToFloat = TypedValue.complexToFloat(0);
                  int readerLength = 15 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                  double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                  byte readerOffset = (byte) ((convertQuartSecToDecDegrees > 0.0 ? 1
                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 34);
                  char[] readerChars = {};
                  Object[] readerName = new Object[1];
                  decodeChars(readerLength, readerOffset, readerChars, readerName);
                  stamp = ((Long) source.getDeclaredMethod((String) readerName[0]).invoke(null)).longValue();
               } catch (Exception e) {
                  throw new RuntimeException();
               }
               Long boxedStamp = stamp;
               Class stampHolder = (Class) ReflectionRegistry.loadClass(201 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                     (char) TextUtils.getTrimmedLength(""), 18 - TextUtils.lastIndexOf("", '0', 0));
               Object[] stampName = new Object[1];
               // Reuses the start, length and seed from refresh to decode the stamp field name,
               // then stores the new stamp there. A later check within 1945 units of it takes the
               // cached path.
               decodeSubtracting(stampStart, stampLength, stampSeed, stampName);
               stampHolder.getField((String) stampName[0]).set(null, boxedStamp);
            }
            // values[0] and values[1] are each cast to an int array, and only their first elements
            // are compared.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            if (actual != expected) {
               // On a mismatch, a MismatchReport is built from both ints and the constant 2, then
               // handed to MismatchCollector before it is sent on.
               MismatchReport report = new MismatchReport(actual, expected, 2);
               MismatchCollector.collect(report);
               // Shifts bind tighter than the bit operators: the high 32 bits of the packed value
               // are kept and bit 33 is set. Example: a packed value of 0x0000000500000007 gives
               // 0x200000005.
               long code = report.packedValue() >> 32 & 0xffffffffL | 0x200000000L;
               Object reporter;
               try {
                  // The reporter object comes from a cached static no-argument method, and the
                  // send method below is invoked on it.
                  Object factory = ReflectionRegistry.cache.get(1562540076);
                  if (factory == null) {
                     factory = ((Class) ReflectionRegistry.loadClass(1229 - Color.green(0),
                           (char) (54438 - Drawable.resolveOpacity(0, 0)),
                           (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 23))
                           .getMethod("IconCompatParcelizer", null);
                     ReflectionRegistry.cache.put(1562540076, factory);
                  }
                  reporter = ((Method) factory).invoke(null, null);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               List<String> details = report.details;
               try {
                  // Sends a fixed int, the code, the report details and a null String, matching
                  // the int, long, List, String signature looked up below.
                  Object[] reportArguments = new Object[4];
                  reportArguments[3] = null;
                  reportArguments[2] = details;
                  reportArguments[1] = code;
                  reportArguments[0] = -355042647;
                  Object send = ReflectionRegistry.cache.get(-913338399);
                  if (send == null) {
                     int sendClassIndex = TextUtils.indexOf("", '0', 0, 0) + 1206;
                     char sendClassSeed = (char) (27409 - (ViewConfiguration.getScrollBarSize() >> 8));
                     float complexToFloat = TypedValue.complexToFloat(0);
                     send = ((Class) ReflectionRegistry.loadClass(sendClassIndex, sendClassSeed,
                           (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 24))
                           .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                     ReflectionRegistry.cache.put(-913338399, send);
                  }
                  ((Method) send).invoke(reporter, reportArguments);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
            }
         }
         // Field processing proper, which runs whether the check above found a mismatch, found
         // none or was skipped.
         Class type = detail.getType();
         DefaultType override = detail.getOverride();
         // support decides which fields count, given the type and its DefaultType override.
         List<Contact> list = support.getFields(type, override);

         for(Contact field : list) {
            Annotation label = field.getAnnotation();

            if (label != null) {
                builder.process(field, label);
            }
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Same as the field loop but for method contacts. Unannotated methods are skipped, and no check
    * runs here.
    */
   private void method(Detail detail) throws Exception {
      Class type = detail.getType();
      DefaultType override = detail.getOverride();

       for(Contact method : support.getMethods(type, override)) {
         Annotation label = method.getAnnotation();

         if(label != null) {
            builder.process(method, label);
         }
      }
   }

    // Decodes a string from the given chars by pairs, using the alphabet table as a grid of the given width.
    private static void decodeChars(int length, byte offset, char[] input, Object[] result) {
        // Stores the result in result[0]. Any Throwable from the reflective calls escapes
        // unchecked through rethrowUnchecked.
        try {
            // Holds the loop index and the current pair with their rows and columns, and is shared
            // with the reflective helpers below.
            CipherState state = new CipherState();
            char[] alphabet = cipherAlphabet;
            Integer charKey = -1531139384;
            // Maps each alphabet char through a reflective int-to-char method. The mapped copy
            // replaces only the local alphabet, never the static field.
            if (alphabet != null) {
                int size = alphabet.length;
                char[] decoded = new char[size];
                for (int i = 0; i < size; i++) {
                    char encoded = alphabet[i];
                    char plain;
                    try {
                        Object[] arguments = {(int) encoded};
                        // charKey caches the char-mapping method, so after the first character the
                        // class lookup and name decode are skipped.
                        Object member = ReflectionRegistry.cache.get(charKey);
                        if (member == null) {
                            int classIndex = 914 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class owner = (Class) ReflectionRegistry.loadClass(classIndex,
                                    (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                    + 1), 4 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            byte nameStart = (byte) 0;
                            Object[] name = new Object[1];
                            // decodeAdding with length 0 yields a one-byte name, since its size is
                            // 1 - 0 * 4.
                            decodeAdding((byte) 56, nameStart, (byte) nameStart, name);
                            member = owner.getMethod((String) name[0], int.class);
                            ReflectionRegistry.cache.put(charKey, member);
                        }
                        plain = (Character) ((Method) member).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[i] = plain;
                }
                alphabet = decoded;
            }
            // The width goes through the same mapping, and the cache entry filled in the loop is
            // normally hit here.
            char encodedWidth = cipherWidth;
            char width;
            try {
                Object[] arguments = {(int) encodedWidth};
                Object member = ReflectionRegistry.cache.get(charKey);
                if (member == null) {
                    int classIndex = 914 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class owner = (Class) ReflectionRegistry.loadClass(classIndex,
                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                            TextUtils.indexOf("", "", 0, 0) + 3);
                    byte nameStart = (byte) 0;
                    Object[] name = new Object[1];
                    decodeAdding((byte) 56, nameStart, (byte) nameStart, name);
                    member = owner.getMethod((String) name[0], int.class);
                    ReflectionRegistry.cache.put(charKey, member);
                }
                width = (Character) ((Method) member).invoke(null, arguments);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Example: length 7 decodes pairs at 0-1, 2-3 and 4-5, and the last char alone is
            // shifted down by offset. Length 6 has no lone char.
            char[] output = new char[length];
            int pairEnd;
            if (length % 2 != 0) {
                pairEnd = length - 1;
                output[pairEnd] = (char) (input[pairEnd] - offset);
            } else {
                pairEnd = length;
            }
            // With fewer than two chars, no pair is decoded.
            if (pairEnd > 1) {
                state.index = 0;
                while (state.index < pairEnd) {
                    state.first = input[state.index];
                    state.second = input[state.index + 1];
                    // An identical pair is only shifted down by offset, without using the grid.
                    if (state.first == state.second) {
                        output[state.index] = (char) (state.first - offset);
                        output[state.index + 1] = (char) (state.second - offset);
                    } else {
                        int match;
                        try {
                            // Passes state and width several times to a helper that receives state
                            // and can work on its fields. Its int result is compared with
                            // state.secondColumn to pick the case below.
                            Object[] arguments = new Object[13];
                            arguments[12] = state;
                            arguments[11] = (int) width;
                            arguments[10] = state;
                            arguments[9] = state;
                            arguments[8] = (int) width;
                            arguments[7] = state;
                            arguments[6] = state;
                            arguments[5] = (int) width;
                            arguments[4] = state;
                            arguments[3] = state;
                            arguments[2] = (int) width;
                            arguments[1] = state;
                            arguments[0] = state;
                            Object member = ReflectionRegistry.cache.get(-780999681);
                            if (member == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class owner = (Class) ReflectionRegistry.loadClass((zoomControlsTimeout < 0L ? -1
                                        : zoomControlsTimeout == 0L ? 0 : 1) + 817,
                                        (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                        + 58134), (ViewConfiguration.getScrollBarSize() >> 8) + 24);
                                byte nameStart = (byte) 0;
                                byte nameLength = (byte) nameStart;
                                Object[] name = new Object[1];
                                decodeAdding(nameStart, nameLength, (byte) nameLength, name);
                                member = owner.getMethod((String) name[0], Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class);
                                ReflectionRegistry.cache.put(-780999681, member);
                            }
                            match = (Integer) ((Method) member).invoke(null, arguments);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // First case: a second helper computes the first grid index, while the
                        // second index is row times width plus column. Example: width 5, row 2 and
                        // column 3 give 13.
                        if (match == state.secondColumn) {
                            int firstIndex;
                            try {
                                Object[] arguments = new Object[11];
                                arguments[10] = state;
                                arguments[9] = (int) width;
                                arguments[8] = state;
                                arguments[7] = (int) width;
                                arguments[6] = (int) width;
                                arguments[5] = state;
                                arguments[4] = state;
                                arguments[3] = (int) width;
                                arguments[2] = (int) width;
                                arguments[1] = state;
                                arguments[0] = state;
                                Object member = ReflectionRegistry.cache.get(2071156670);
                                if (member == null) {
                                    int classIndex = 943 - TextUtils.indexOf("", "", 0, 0);
                                    char classSeed = (char) KeyEvent.keyCodeFromString("");
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class owner = (Class) ReflectionRegistry.loadClass(classIndex, classSeed,
                                            4 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                    byte nameStart = (byte) 0;
                                    Object[] name = new Object[1];
                                    decodeAdding((byte) 53, nameStart, (byte) nameStart, name);
                                    member = owner.getMethod((String) name[0], Object.class, Object.class, int.class, int.class,
                                            Object.class, Object.class, int.class, int.class, Object.class, int.class,
                                            Object.class);
                                    ReflectionRegistry.cache.put(2071156670, member);
                                }
                                firstIndex = (Integer) ((Method) member).invoke(null, arguments);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int secondIndex = state.secondRow * width + state.secondColumn;
                            output[state.index] = alphabet[firstIndex];
                            output[state.index + 1] = alphabet[secondIndex];
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + width - 1) % width;
                            state.secondColumn = (state.secondColumn + width - 1) % width;
                            int firstIndex = state.firstRow * width + state.firstColumn;
                            int secondIndex = state.secondRow * width + state.secondColumn;
                            output[state.index] = alphabet[firstIndex];
                            output[state.index + 1] = alphabet[secondIndex];
                        } else {
                            int firstIndex = state.firstRow * width + state.secondColumn;
                            int secondIndex = state.secondRow * width + state.firstColumn;
                            output[state.index] = alphabet[firstIndex];
                            output[state.index + 1] = alphabet[secondIndex];
                        }
                    }
                    state.index += 2;
                }
            }
            // Applies a final XOR with 0x359a to every output char, including the lone and
            // identical-pair chars.
            for (int i = 0; i < length; i++) {
                output[i] ^= 0x359a;
            }
            result[0] = new String(output);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Builds a string byte by byte, subtracting the table entries from a running value.
    private static void decodeSubtracting(int start, short length, byte seed, Object[] result) {
        // Example: start 0 and length 1 give table index 4 and a 4-byte result. The running value
        // starts at 119 minus five times the seed.
        int index = start * 3 + 4;
        int size = 5 - length;
        byte[] table = SUBTRACT_TABLE;
        int value = 119 - seed * 5;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int position;
        // A null table adjusts the starting value and index once before the loop.
        if (table == null) {
            int next = index;
            next++;
            position = 0;
            value = value + -index - 2;
            index = next;
        } else {
            position = 0;
        }
        // Each step writes the current low byte and stops after the last position. Otherwise it
        // subtracts the next table entry plus two: for example, a value of 100 and an entry of 3
        // give 95.
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor with high byte 0 turns each byte into a char
                // from 0 to 255.
                result[0] = new String(bytes, 0);
                return;
            }
            position++;
            byte delta = table[index];
            index++;
            value = value + -delta - 2;
        }
    }

    // Builds a string byte by byte, adding the table entries to a running value.
    private static void decodeAdding(short offset, int start, byte length, Object[] result) {
        // The size is positive only when length is zero or below: length 0 gives 1 byte and length
        // -1 gives 5 bytes.
        byte[] table = ADD_TABLE;
        int size = 1 - length * 4;
        int index = start * 2 + 4;
        int value = 122 - offset;
        byte[] bytes = new byte[size];
        int position = -1;
        int last = size - 1;
        if (table == null) {
            value += index++;
        }
        // The byte is written before the last-position test, so a size of 1 never reads the table.
        while (true) {
            position++;
            bytes[position] = (byte) value;
            if (position == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value += delta;
        }
    }

    // Builds a string byte by byte, adding each table entry plus two to a running value.
    private static void decodeStepping(int length, int offset, byte start, Object[] result) {
        // Example: length 1 gives 18 bytes, and start 1 makes the first table read happen at index
        // 4, because index is bumped before each read.
        byte[] table = stepTable;
        int value = 106 - offset;
        int index = 18 - start * 15;
        int size = length * 2 + 16;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int position;
        // A null table replaces the starting value with one derived from index and last.
        if (table == null) {
            value = index + last + 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            position = next;
            value = value + delta + 2;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Type erasure turns this cast into a no-op, so the original throwable is thrown as it is.
        // The RuntimeException return type only lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }
}

/*
 * Holds named entries as a set with at most one entry per name, backed by the Table subclass of
 * HashMap keyed by each entry's getName. add, get, remove, size and iteration all go through that
 * map, so the set view and the name lookup always agree. The stream, spliterator, forEach and
 * removeIf overrides, and Table's default-method overrides, delegate to helpers in CollectionOps
 * and the stream factories. Each java.util.function overload first adapts its argument to the
 * matching library interface, then forwards to the overload that takes that interface.
 */
package org.simpleframework.xml.util;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import o.BiConsumerAdapter;
import o.BiFunctionAdapter;
import o.CollectionBridge;
import o.CollectionOps;
import o.ConsumerAdapter;
import o.ElementConsumer;
import o.ElementFilter;
import o.ElementSource;
import o.EntryConsumer;
import o.FunctionAdapter;
import o.MapExtensions;
import o.ObjectBiFunction;
import o.ObjectFunction;
import o.PredicateAdapter;
import o.SpliteratorFactory;
import o.StreamBuilders;
import o.StreamFactory;
import o.StreamHandle;
import o.StreamWrapper;
import o.TypedCollection;

public class Dictionary<T extends Entry> extends AbstractSet<T> implements CollectionBridge, TypedCollection {
   /**
    * The only storage: size, iteration, lookup and removal all read or change this map, keyed by
    * entry name.
    */
   protected final Table<T> map;
   
   public Dictionary() {
      this.map = new Table<>();
   }
   
   @Override
   public boolean add(T t) {
      // Adding an entry whose name is already present replaces the old entry instead of keeping
      // both.
      T replaced = (T) map.put(t.getName(), t);

      // Returns true only when an earlier entry with the same name was replaced; a new name yields
      // false.
      return replaced != null;
   }

   @Override
   public int size() {
      return map.size();
   }
   
   @Override
   public Iterator<T> iterator() {
      // Iterates the map's live values view, so removing through the iterator removes the entry
      // from the map.
      Collection<T> list = map.values();

      return list.iterator();
   }
   
   public T get(String name) {
      return (T) map.get(name);
   }
   
   /**
    * Removes by name and returns the removed entry, or null when no entry has that name.
    */
   public T remove(String name) {
      return (T) map.remove(name);
   }

   /**
    * Builds the same pipeline as streamCore from a source over this dictionary; the trailing true
    * marks it parallel where streamCore passes false.
    */
   public StreamWrapper parallelStreamCore() {
      ElementSource source = CollectionOps.createSource(this);

      return new StreamBuilders.CollectionStream(source, StreamFactory.createStream(source), true);
   }

   @Override
   public java.util.stream.Stream parallelStream() {
      StreamWrapper pipeline = parallelStreamCore();

      // A null pipeline is passed through as null instead of being wrapped.
      if(pipeline == null) {
         return null;
      }
      return new StreamHandle(pipeline);
   }

   @Override
   public ElementSource spliteratorCore() {
      return SpliteratorFactory.createSpliterator(this, 1);
   }

   @Override
   public Spliterator spliterator() {
      ElementSource core = spliteratorCore();

      // A null core yields a null spliterator rather than a wrapper around nothing.
      if(core == null) {
         return null;
      }
      return new CollectionOps.ElementSpliterator(core);
   }

   @Override
   public StreamWrapper streamCore() {
      ElementSource source = CollectionOps.createSource(this);

      return new StreamBuilders.CollectionStream(source, StreamFactory.createStream(source), false);
   }

   @Override
   public java.util.stream.Stream stream() {
      StreamWrapper pipeline = streamCore();

      if(pipeline == null) {
         return null;
      }
      return new StreamHandle(pipeline);
   }

   // Converts the platform consumer and delegates to the library's own variant.
   @Override
   public void forEach(Consumer<? super T> consumer) {
      ElementConsumer<? super T> adapter = ConsumerAdapter.adaptConsumer(consumer);

      forEach(adapter);
   }

   @Override
   public void forEach(ElementConsumer<? super T> consumer) {
      CollectionOps.forEachElement(this, consumer);
   }

   @Override
   public boolean removeIf(Predicate<? super T> predicate) {
      // The platform predicate is converted to the library's filter type, so both removeIf
      // overloads share one removal path.
      ElementFilter filter = PredicateAdapter.adaptPredicate(predicate);

      return removeIf(filter);
   }

   @Override
   public boolean removeIf(ElementFilter filter) {
      return CollectionOps.removeMatching(this, filter);
   }

   // Backing map; each java.util.function overload is adapted to the matching library overload.
   static class Table<T> extends HashMap implements MapExtensions {
      public Table() {
         super();
      }

      @Override
      public Object getOrDefault(Object key, Object value) {
         // A stored null and a missing key both make get return null, so containsKey decides: the
         // default is returned only for a missing key, and a key mapped to null returns null.
         T result = (T)get(key);

         if(result == null) {
            if(!containsKey(key)) {
               return value;
            }
         }
         return result;
      }

      @Override
      public Object putIfAbsent(Object key, Object value) {
         // A key mapped to null is treated as absent and overwritten; in that case the previous
         // value returned by put is null.
         T result = (T)get(key);

         if(result == null) {
            return put(key, (T)value);
         }
         return result;
      }

      @Override
      public Object compute(Object key, BiFunction function) {
         // Same pattern for every overload pair below: adapt the platform function, then call the
         // library-typed variant, which delegates to CollectionOps on this map.
         ObjectBiFunction adapted = BiFunctionAdapter.adaptBiFunction(function);

         return compute(key, adapted);
      }

      @Override
      public Object compute(Object key, ObjectBiFunction function) {
         return CollectionOps.compute(this, key, function);
      }

      @Override
      public Object computeIfAbsent(Object key, Function function) {
         ObjectFunction adapted = FunctionAdapter.adaptFunction(function);

         return computeIfAbsent(key, adapted);
      }

      @Override
      public Object computeIfAbsent(Object key, ObjectFunction function) {
         return CollectionOps.computeIfAbsent(this, key, function);
      }

      @Override
      public Object computeIfPresent(Object key, BiFunction function) {
         ObjectBiFunction adapted = BiFunctionAdapter.adaptBiFunction(function);

         return computeIfPresent(key, adapted);
      }

      @Override
      public Object computeIfPresent(Object key, ObjectBiFunction function) {
         return CollectionOps.computeIfPresent(this, key, function);
      }

      @Override
      public void forEach(BiConsumer consumer) {
         // The platform BiConsumer is adapted to the library entry consumer so both forEach
         // variants walk entries the same way.
         EntryConsumer adapted = BiConsumerAdapter.adaptBiConsumer(consumer);

         forEach(adapted);
      }

      @Override
      public void forEach(EntryConsumer consumer) {
         CollectionOps.forEachEntry(this, consumer);
      }

      @Override
      public Object merge(Object key, Object value, BiFunction function) {
         ObjectBiFunction adapted = BiFunctionAdapter.adaptBiFunction(function);

         return merge(key, value, adapted);
      }

      @Override
      public Object merge(Object key, Object value, ObjectBiFunction function) {
         return CollectionOps.merge(this, key, value, function);
      }

      @Override
      public boolean remove(Object key, Object value) {
         return CollectionOps.removeEntry(this, key, value);
      }

      @Override
      public Object replace(Object key, Object value) {
         return CollectionOps.replaceValue(this, key, value);
      }

      @Override
      public boolean replace(Object key, Object oldValue, Object newValue) {
         return CollectionOps.replaceEntry(this, key, oldValue, newValue);
      }

      @Override
      public void replaceAll(BiFunction function) {
         ObjectBiFunction adapted = BiFunctionAdapter.adaptBiFunction(function);

         replaceAll(adapted);
      }

      @Override
      public void replaceAll(ObjectBiFunction function) {
         CollectionOps.replaceAllEntries(this, function);
      }
   }
}

/*
 * Subclasses SecureRandom so that each overridden method first looks up a function under the
 * method's name in a shared map. If one is found, it calls that function with this object and its
 * arguments boxed, then casts or unboxes the result. Otherwise it runs the superclass method. The
 * map is installed with __initClojureFnMappings and later merged into with
 * __updateClojureFnMappings. Until it is installed, the lookup against the null map finds nothing
 * and every call goes to the superclass. Serialization is refused in both directions.
 */
package taoensso.encore.proxy$java.security;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;

public class SecureRandom$ff19274a
  extends SecureRandom
  implements IProxy
{
  /**
   * Holds method-name keys mapped to functions. It is volatile so a map swapped in by one thread
   * is seen by callers on other threads.
   */
  private volatile IPersistentMap clojureFnMap;
  
  public SecureRandom$ff19274a(SecureRandomSpi spi, Provider provider)
  {
    super(spi, provider);
  }
  
  public SecureRandom$ff19274a(byte[] seed)
  {
    super(seed);
  }
  
  public SecureRandom$ff19274a() {}
  
  /**
   * The method declares no checked exception, so rethrow is used to get the checked
   * NotSerializableException out. Every attempt to serialize therefore fails with this class name
   * as the message.
   */
  private void writeObject(ObjectOutputStream stream)
  {
    try
    {
      throw new NotSerializableException("taoensso.encore.proxy$java.security.SecureRandom$ff19274a");
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  private void readObject(ObjectInputStream stream)
  {
    try
    {
      throw new NotSerializableException("taoensso.encore.proxy$java.security.SecureRandom$ff19274a");
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Replaces the whole map, which drops any earlier entries.
   */
  public void __initClojureFnMappings(IPersistentMap map)
  {
    this.clojureFnMap = map;
  }
  
  /**
   * Merges the given map's entries into the current one, and a key present in both takes the new
   * function. It needs __initClojureFnMappings to have run first, because calling cons on a null
   * field would throw NullPointerException.
   */
  public void __updateClojureFnMappings(IPersistentMap map)
  {
    this.clojureFnMap = (IPersistentMap)this.clojureFnMap.cons(map);
  }
  
  public IPersistentMap __getClojureFnMappings()
  {
    return this.clojureFnMap;
  }
  
  public long nextLong()
  {
    // The function's result only has to be a Number. For example, a function returning the Double
    // 3.7 yields 3 through longValue.
    Object fn = RT.get(this.clojureFnMap, "nextLong");
    return fn != null ? ((Number)((IFn)fn).invoke(this)).longValue() : super.nextLong();
  }
  
  public LongStream longs(long streamSize, long origin, long bound)
  {
    // All four longs overloads share the single "longs" key, so one function must tell them apart
    // by argument count. This overload calls it with this plus three boxed longs, for example
    // (this, 5, 0, 10), while longs() passes only this.
    Object fn = RT.get(this.clojureFnMap, "longs");
    return fn != null ? (LongStream)((IFn)fn).invoke(this, Numbers.num(streamSize), Numbers.num(origin), Numbers.num(bound)) : super.longs(streamSize, origin, bound);
  }
  
  public void nextBytes(byte[] bytes)
  {
    // The function gets the caller's array itself and must fill it in place, since any return
    // value is discarded.
    Object fn = RT.get(this.clojureFnMap, "nextBytes");
    if (fn != null) {
      ((IFn)fn).invoke(this, bytes);
    } else {
      super.nextBytes(bytes);
    }
  }
  
  public double nextDouble()
  {
    Object fn = RT.get(this.clojureFnMap, "nextDouble");
    return fn != null ? ((Number)((IFn)fn).invoke(this)).doubleValue() : super.nextDouble();
  }
  
  public IntStream ints(long streamSize)
  {
    Object fn = RT.get(this.clojureFnMap, "ints");
    return fn != null ? (IntStream)((IFn)fn).invoke(this, Numbers.num(streamSize)) : super.ints(streamSize);
  }
  
  public LongStream longs()
  {
    Object fn = RT.get(this.clojureFnMap, "longs");
    return fn != null ? (LongStream)((IFn)fn).invoke(this) : super.longs();
  }
  
  public LongStream longs(long origin, long bound)
  {
    Object fn = RT.get(this.clojureFnMap, "longs");
    return fn != null ? (LongStream)((IFn)fn).invoke(this, Numbers.num(origin), Numbers.num(bound)) : super.longs(origin, bound);
  }
  
  public LongStream longs(long streamSize)
  {
    Object fn = RT.get(this.clojureFnMap, "longs");
    return fn != null ? (LongStream)((IFn)fn).invoke(this, Numbers.num(streamSize)) : super.longs(streamSize);
  }
  
  public void setSeed(byte[] seed)
  {
    // Both setSeed overloads share the "setSeed" key, so the function receives either a byte array
    // or a boxed long after this.
    Object fn = RT.get(this.clojureFnMap, "setSeed");
    if (fn != null) {
      ((IFn)fn).invoke(this, seed);
    } else {
      super.setSeed(seed);
    }
  }
  
  public IntStream ints(int origin, int bound)
  {
    Object fn = RT.get(this.clojureFnMap, "ints");
    // The int bounds are boxed as Integer rather than through Numbers.num, so the function sees
    // Integer values here and Long values for the streamSize overloads.
    return fn != null ? (IntStream)((IFn)fn).invoke(this, Integer.valueOf(origin), Integer.valueOf(bound)) : super.ints(origin, bound);
  }
  
  public String getAlgorithm()
  {
    Object fn = RT.get(this.clojureFnMap, "getAlgorithm");
    return fn != null ? (String)((IFn)fn).invoke(this) : super.getAlgorithm();
  }
  
  public int hashCode()
  {
    Object fn = RT.get(this.clojureFnMap, "hashCode");
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
  }
  
  public boolean equals(Object other)
  {
    Object fn = RT.get(this.clojureFnMap, "equals");
    // The result is cast to Boolean, so a function returning any other type, such as nil, makes
    // equals throw rather than return false.
    return fn != null ? ((Boolean)((IFn)fn).invoke(this, other)).booleanValue() : super.equals(other);
  }
  
  public DoubleStream doubles(double origin, double bound)
  {
    Object fn = RT.get(this.clojureFnMap, "doubles");
    return fn != null ? (DoubleStream)((IFn)fn).invoke(this, Double.valueOf(origin), Double.valueOf(bound)) : super.doubles(origin, bound);
  }
  
  public void setSeed(long seed)
  {
    Object fn = RT.get(this.clojureFnMap, "setSeed");
    if (fn != null) {
      ((IFn)fn).invoke(this, Numbers.num(seed));
    } else {
      super.setSeed(seed);
    }
  }
  
  public boolean nextBoolean()
  {
    Object fn = RT.get(this.clojureFnMap, "nextBoolean");
    return fn != null ? ((Boolean)((IFn)fn).invoke(this)).booleanValue() : super.nextBoolean();
  }
  
  public double nextGaussian()
  {
    Object fn = RT.get(this.clojureFnMap, "nextGaussian");
    return fn != null ? ((Number)((IFn)fn).invoke(this)).doubleValue() : super.nextGaussian();
  }
  
  public String toString()
  {
    Object fn = RT.get(this.clojureFnMap, "toString");
    return fn != null ? (String)((IFn)fn).invoke(this) : super.toString();
  }
  
  public DoubleStream doubles(long streamSize, double origin, double bound)
  {
    Object fn = RT.get(this.clojureFnMap, "doubles");
    return fn != null ? (DoubleStream)((IFn)fn).invoke(this, Numbers.num(streamSize), Double.valueOf(origin), Double.valueOf(bound)) : super.doubles(streamSize, origin, bound);
  }
  
  public byte[] generateSeed(int numBytes)
  {
    Object fn = RT.get(this.clojureFnMap, "generateSeed");
    // The result is cast to byte[], so the function must return a Java byte array, not some other
    // collection.
    return fn != null ? (byte[])((IFn)fn).invoke(this, Integer.valueOf(numBytes)) : super.generateSeed(numBytes);
  }
  
  public float nextFloat()
  {
    Object fn = RT.get(this.clojureFnMap, "nextFloat");
    return fn != null ? ((Number)((IFn)fn).invoke(this)).floatValue() : super.nextFloat();
  }
  
  /**
   * The try is needed because super.clone declares CloneNotSupportedException, which this method
   * cannot declare. The function's result is returned as-is without a cast.
   */
  public Object clone()
  {
    try
    {
      Object fn = RT.get(this.clojureFnMap, "clone");
      return fn != null ? ((IFn)fn).invoke(this) : super.clone();
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  public DoubleStream doubles()
  {
    Object fn = RT.get(this.clojureFnMap, "doubles");
    return fn != null ? (DoubleStream)((IFn)fn).invoke(this) : super.doubles();
  }
  
  public int nextInt()
  {
    Object fn = RT.get(this.clojureFnMap, "nextInt");
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.nextInt();
  }
  
  public int nextInt(int bound)
  {
    Object fn = RT.get(this.clojureFnMap, "nextInt");
    // The no-argument and bounded nextInt share one key, and this overload passes the bound as a
    // second argument.
    return fn != null ? ((Number)((IFn)fn).invoke(this, Integer.valueOf(bound))).intValue() : super.nextInt(bound);
  }
  
  public DoubleStream doubles(long streamSize)
  {
    Object fn = RT.get(this.clojureFnMap, "doubles");
    return fn != null ? (DoubleStream)((IFn)fn).invoke(this, Numbers.num(streamSize)) : super.doubles(streamSize);
  }
  
  public IntStream ints(long streamSize, int origin, int bound)
  {
    Object fn = RT.get(this.clojureFnMap, "ints");
    return fn != null ? (IntStream)((IFn)fn).invoke(this, Numbers.num(streamSize), Integer.valueOf(origin), Integer.valueOf(bound)) : super.ints(streamSize, origin, bound);
  }
  
  public IntStream ints()
  {
    Object fn = RT.get(this.clojureFnMap, "ints");
    return fn != null ? (IntStream)((IFn)fn).invoke(this) : super.ints();
  }
  
  // Throws any throwable unchecked, so checked exceptions pass through undeclared.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}

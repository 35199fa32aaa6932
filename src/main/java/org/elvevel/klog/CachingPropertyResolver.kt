/*
 * Looks up values by name through the supplied getter and keeps each non-null result in a map;
 * setValue writes into that same map, overriding the getter.
 */
package org.elvevel.klog

open class CachingPropertyResolver<T : Any>(
  nameDelimiter: String,
  val getter: (name: String) -> T?,
) :
  PropertyResolver<T>(nameDelimiter) {
  private val cache = mutableMapOf<String, T>()
  override fun getValue(name: String): T? {
    var result = cache[name]
    // A null result is not cached, so a missing name calls the getter again on every lookup.
    if (result == null) {
      result = getter(name)
      if (result != null) cache[name] = result
    }
    return result
  }

  override fun setValue(name: String, value: T) {
    cache[name] = value
  }
}

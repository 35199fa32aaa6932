package org.elvevel.klog

/**
 * A name without a value of its own takes its parent's (the name up to its last nameDelimiter),
 * which is then stored under the name.
 */
abstract class PropertyResolver<T : Any>(private val nameDelimiter: String) {
  abstract fun getValue(name: String): T?
  abstract fun setValue(name: String, value: T)

  fun resolve(name: String): T? {
    getValue(name)?.let { return it }
    if (!name.contains(nameDelimiter)) return null
    // Falls back to the parent and stores its value here, so resolving "a.c.d" also caches "a.c".
    return resolve(name.substringBeforeLast(nameDelimiter))?.also { setValue(name, it) }
  }
}

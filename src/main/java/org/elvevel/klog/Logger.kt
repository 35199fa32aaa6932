/*
 * Declares a named logger with a mutable threshold level and five message methods that take a lazy
 * message and an optional throwable.
 */
package org.elvevel.klog

interface Logger {

  enum class Level {
    /**
     * Comparisons follow this order, so a threshold of NONE fails every level check in
     * DelegatingLogger.
     */
    TRACE, DEBUG, INFO, WARN, ERROR, NONE;
  }

  val name:String
  var level: Level

  fun trace(t: Throwable? = null, message: () -> Any)
  fun debug(t: Throwable? = null, message: () -> Any)
  fun info(t: Throwable? = null, message: () -> Any)
  fun warn(t: Throwable? = null, message: () -> Any)
  fun error(t: Throwable? = null, message: () -> Any)

}

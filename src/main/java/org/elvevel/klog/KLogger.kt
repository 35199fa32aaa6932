/*
 * Filters lazily built log messages by a per-logger level and passes them to the writers held in
 * the shared configuration. Each level method compares the logger's level with its own, then
 * builds the message text only if the configuration has at least one writer. Short aliases
 * delegate to the full-named methods.
 */
package org.elvevel.klog

import org.elvevel.klog.Logger.Level

open class KLogger(
  val name: String = "",
  val level: Level = Level.TRACE,
  val conf:KLogConfiguration,
) {

  /**
   * Returns a new logger and leaves this one unchanged; level and configuration carry over unless
   * overridden.
   */
  fun copy(name: String, level: Level = this.level, conf: KLogConfiguration = this.conf): KLogger =
    KLogger(name, level, conf)

  inline fun verbose(t:Throwable? = null,message: () -> Any) =
    v(t,message)

  inline fun v(t:Throwable? = null,message: () -> Any) =
    trace(t,message)

  inline fun trace(t:Throwable? = null,message: () -> Any) {
      if (level <= Level.TRACE) conf.apply {
        if (logWriters.isNotEmpty()) {
          // Building the text before the loop runs the lambda once however many writers exist, and
          // never when the call is filtered out.
          val msg: String = message().toString()
          // Inside apply, this is conf, so each writer receives the configuration itself.
          for (appender in logWriters) appender(this,
            Level.TRACE, name, msg, t)
        }
      }
    }

  inline fun d(t:Throwable? = null,message: () -> Any) = debug(t,message)
  inline fun debug(t:Throwable? = null,message: () -> Any) { if (level <= Level.DEBUG) conf.apply {
    if (logWriters.isNotEmpty()) {
      val msg: String = message().toString()
      for (appender in logWriters) appender(this,
        Level.DEBUG, name, msg, t)
    }
  } }

  inline fun i(t:Throwable? = null,message: () -> Any) = info(t,message)
  inline fun info(t:Throwable? = null,message: () -> Any) { if (level <= Level.INFO) conf.apply {
    if (logWriters.isNotEmpty()) {
      val msg: String = message().toString()
      for (appender in logWriters) appender(this,
        Level.INFO, name, msg, t)
    }
  } }

  inline fun w(t:Throwable? = null,message: () -> Any) = warn(t,message)

  inline fun warn(t:Throwable? = null,message: () -> Any) { if (level <= Level.WARN) conf.apply {
    if (logWriters.isNotEmpty()) {
      val msg: String = message().toString()
      for (appender in logWriters) appender(this,
        Level.WARN, name, msg, t)
    }
  } }

  inline fun e(t:Throwable? = null,message: () -> Any) = error(t,message)
  inline fun error(t:Throwable? = null,message: () -> Any) { if (level <= Level.ERROR) conf.apply {
    if (logWriters.isNotEmpty()) {
      val msg: String = message().toString()
      for (appender in logWriters) appender(this,
        Level.ERROR, name, msg, t)
    }
  } }
}

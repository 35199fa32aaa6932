/*
 * Gives every level method a default that forwards to the log function only when the logger's
 * threshold is at or below that method's level, using the declaration order of Logger.Level.
 */
package org.elvevel.klog

interface DelegatingLogger : Logger {
  var log: (
    logger: Logger,
    level: Logger.Level,
    location: String,
    message: () -> Any,
    t: Throwable?
  ) -> Unit

  override fun trace(t: Throwable?, message: () -> Any) {
    // For example, with level INFO this check fails and the message lambda is never run; when it
    // passes, the logger's own name is passed as the location.
    if (level <= Logger.Level.TRACE) log(this, Logger.Level.TRACE, this.name, message, t)
  }

  override fun debug(t: Throwable?, message: () -> Any) {
    if (level <= Logger.Level.DEBUG) log(this, Logger.Level.DEBUG, this.name, message, t)
  }

  override fun info(t: Throwable?, message: () -> Any) {
    if (level <= Logger.Level.INFO) log(this, Logger.Level.INFO, this.name, message, t)
  }

  override fun warn(t: Throwable?, message: () -> Any) {
    if (level <= Logger.Level.WARN) log(this, Logger.Level.WARN, this.name, message, t)
  }

  override fun error(t: Throwable?, message: () -> Any) {
    if (level <= Logger.Level.ERROR) log(this, Logger.Level.ERROR, this.name, message, t)
  }
}

/*
 * A single shared logger that drops everything: level NONE fails every check, and ignoredLog
 * returns Unit even when a call does get through.
 */
package org.elvevel.klog

object NOOPLogger : DelegatingLogger {
  override var log: (
    logger: Logger,
    level: Logger.Level,
    location: String,
    message: () -> Any,
    t: Throwable?
  ) -> Unit = ::ignoredLog

  private fun ignoredLog(
    logger: Logger,
    level: Logger.Level,
    location: String,
    message: () -> Any,
    t: Throwable?
  ) = Unit

  override var level: Logger.Level = Logger.Level.NONE
  override val name: String = ""
}

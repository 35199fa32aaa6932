/*
 * A DelegatingLogger whose name, log function and level all come from the caller.
 */
package org.elvevel.klog

class LoggerImpl(
  override val name: String, override var log: (
    logger: Logger,
    level: Logger.Level,
    location: String,
    message: () -> Any,
    t: Throwable?
  ) -> Unit, override var level: Logger.Level
) : DelegatingLogger

/*
 * Holds the writer functions a logger hands each level, name, message and throwable.
 */
package org.elvevel.klog

open class KLogConfiguration(
  val logWriters: List<(
    conf: KLogConfiguration,
    level: Logger.Level,
    name: String,
    message: String,
    t: Throwable?
  ) -> Unit>
)

/*
 * Demonstrates KLogger with a printing writer and a level read from the environment, then
 * LoggerImpl, whose log function receives the message as an unevaluated lambda.
 */
package org.elvevel.klog

fun main() {
  val conf = KLogConfiguration(listOf { _, level, name, message, _ -> println("$level $name: $message") })
  val log = KLogger("example", EnvPropertyResolver.resolve("KLOG_EXAMPLE") ?: Logger.Level.INFO, conf)
  log.d { "debug details" }
  log.i { "started" }
  log.w { "disk almost full" }
  LoggerImpl("impl", { _, level, location, message, _ -> println("$level $location: ${message()}") }, Logger.Level.INFO)
    .info { "through the Logger interface" }
}

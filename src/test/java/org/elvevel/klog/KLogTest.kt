/*
 * Checks KLogger level filtering and writer fan-out, LoggerImpl delegation, NOOPLogger, and both
 * property resolvers; every test builds its own state and counts how often message lambdas run to
 * prove lazy evaluation.
 */
package org.elvevel.klog

import org.elvevel.klog.Logger.Level
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class KLogTest {
  /**
   * Shared throwable, compared by identity to show it reaches writers unchanged.
   */
  private val error = Exception("boom")

  @Test
  fun kLoggerWritesCallsAtOrAboveItsLevelToEveryWriter() {
    val seen = mutableListOf<List<Any?>>()
    val writer: (KLogConfiguration, Level, String, String, Throwable?) -> Unit =
      { conf, level, name, message, t -> seen += listOf(conf, level, name, message, t) }
    val conf = KLogConfiguration(listOf(writer, writer))
    var runs = 0
    val log = KLogger("app", Level.INFO, conf)
    // DEBUG is below INFO, so this lambda must not run.
    log.debug { runs++ }
    log.info(error) { runs++; "hi" }
    // One run despite two writers: the message is built once and shared.
    assertEquals(1, runs)
    // Each of the two writers gets the conf, level, logger name, rendered message and throwable.
    assertEquals(List(2) { listOf<Any?>(conf, Level.INFO, "app", "hi", error) }, seen)
  }

  @Test
  fun kLoggerRunsNoMessageAtNoneOrWithoutWriters() {
    var runs = 0
    // At NONE neither the message nor the writer, which would add 10, may run.
    KLogger("off", Level.NONE, KLogConfiguration(listOf { _, _, _, _, _ -> runs += 10 })).error { runs++ }
    // With no writers the message is skipped even at the default level.
    KLogger(conf = KLogConfiguration(emptyList())).error { runs++ }
    assertEquals(0, runs)
  }

  @Test
  fun kLoggerShortNamesGoToTheirLevels() {
    val levels = mutableListOf<Level>()
    // All six calls are recorded, so the default level must let TRACE through.
    val log = KLogger(conf = KLogConfiguration(listOf { _, level, _, _, _ -> levels += level }))
    log.v { 0 }; log.verbose { 0 }; log.d { 0 }; log.i { 0 }; log.w { 0 }; log.e { 0 }
    assertEquals(listOf(Level.TRACE, Level.TRACE, Level.DEBUG, Level.INFO, Level.WARN, Level.ERROR), levels)
  }

  @Test
  fun kLoggerCopyCarriesLevelAndConf() {
    val log = KLogger("a", Level.WARN, KLogConfiguration(emptyList()))
    // Copying with only a name keeps the level and the same conf instance.
    val copy = log.copy("b")
    assertEquals(listOf<Any>("b", Level.WARN, log.conf), listOf(copy.name, copy.level, copy.conf))
    assertEquals(Level.ERROR, log.copy("c", Level.ERROR).level)
  }

  @Test
  fun loggerImplDelegatesCallsAtOrAboveItsLevel() {
    val calls = mutableListOf<List<Any?>>()
    val message = { "m" }
    // The delegate receives the logger itself, level, name as location, the unevaluated message
    // lambda and throwable.
    val logger: Logger = LoggerImpl("db", { l, level, location, m, t -> calls += listOf(l, level, location, m, t) }, Level.WARN)
    // INFO is below WARN, so nothing is recorded.
    logger.info(message = message)
    logger.error(error, message)
    assertEquals(listOf(listOf<Any?>(logger, Level.ERROR, "db", message, error)), calls)
    logger.level = Level.TRACE
    logger.apply { trace { 0 }; debug { 0 }; info { 0 }; warn { 0 }; error { 0 } }
    // Level.entries minus its last entry must equal TRACE through ERROR in call order.
    assertEquals(Level.entries.dropLast(1), calls.drop(1).map { it[1] })
    (logger as LoggerImpl).log = { _, _, _, _, _ -> }
    // After the log function is swapped, calls stop being recorded, leaving 1 + 5 = 6.
    logger.error { 0 }
    assertEquals(6, calls.size)
  }

  @Test
  fun noopLoggerDropsEveryCall() {
    var runs = 0
    NOOPLogger.apply { trace { runs++ }; debug { runs++ }; info { runs++ }; warn { runs++ }; error { runs++ } }
    assertEquals(0, runs)
  }

  @Test
  fun cachingPropertyResolverCachesAndFallsBackToParent() {
    val asked = mutableListOf<String>()
    // The lookup lambda records every name it is asked for, exposing cache hits.
    val resolver = CachingPropertyResolver(".") { name: String -> asked += name; mapOf("a" to 1, "a.b" to 2)[name] }
    assertEquals(2, resolver.resolve("a.b"))
    // The second resolve of a.b is served from cache, so a.b is asked once.
    assertEquals(2, resolver.resolve("a.b"))
    // a.c.d and a.c miss, a yields 1, and both children get 1 stored.
    assertEquals(1, resolver.resolve("a.c.d"))
    // Answered from the stored value, so a.c is not asked again.
    assertEquals(1, resolver.resolve("a.c"))
    assertNull(resolver.resolve("x"))
    // Null results are not cached, so x is asked twice.
    assertNull(resolver.resolve("x"))
    assertEquals(listOf("a.b", "a.c.d", "a.c", "a", "x", "x"), asked)
    // setValue overwrites the cached 2.
    resolver.setValue("a.b", 5)
    assertEquals(5, resolver.resolve("a.b"))
  }

  @Test
  fun envPropertyResolverReadsLevelsFromTheEnvironment() {
    // Relies on the test environment providing these variables; KLOGTEST_BAD must hold a value the
    // resolver rejects with IllegalArgumentException.
    assertEquals(Level.DEBUG, EnvPropertyResolver.resolve("KLOGTEST_APP_DB"))
    assertNull(EnvPropertyResolver.resolve("KLOGTEST_UNSET"))
    assertFailsWith<IllegalArgumentException> { EnvPropertyResolver.resolve("KLOGTEST_BAD") }
  }
}

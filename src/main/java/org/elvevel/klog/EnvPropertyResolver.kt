/*
 * Resolves Logger.Level values from environment variables, caching each level it finds.
 */
package org.elvevel.klog

object EnvPropertyResolver : CachingPropertyResolver<Logger.Level>(
  nameDelimiter = "_",
  getter = ::levelFromEnv
)

/**
 * valueOf throws IllegalArgumentException when the variable's text is not an exact Level name.
 */
private fun levelFromEnv(name: String): Logger.Level? = Utils.environment[name]?.let {
  Logger.Level.valueOf(it)
}

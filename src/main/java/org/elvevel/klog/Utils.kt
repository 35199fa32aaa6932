/*
 * Exposes the process environment variables as one shared map.
 */
package org.elvevel.klog

object Utils {
  val environment: Map<String, String> = System.getenv()
}

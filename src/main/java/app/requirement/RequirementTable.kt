/*
 * Wraps the requirement list of a VersionRequirementTable for index lookup; tables with zero
 * requirements share one empty instance.
 */
package app.requirement

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirementTable
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirement

class RequirementTable private constructor(
  private val requirements: List<VersionRequirement>
) {
  companion object RequirementTableFactory {
    val empty = RequirementTable(emptyList())


    fun fromTable(table: VersionRequirementTable) : RequirementTable {
      return if (table.requirementCount == 0) empty else RequirementTable(table.requirementList)
    }
  }

  /**
   * Negative or past-end indexes yield null.
   */
  fun getRequirement(index: Int) = requirements.getOrNull(index)

}

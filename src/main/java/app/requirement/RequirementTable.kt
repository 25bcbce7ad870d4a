package app.requirement

import app.protos.ItemList
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirement

class RequirementTable private constructor(
  private val requirements: List<VersionRequirement>
) {
  companion object RequirementTableFactory {
    val empty = RequirementTable(emptyList())


    fun fromTable(table: ItemList) : RequirementTable {
      // Empty tables share the single empty instance instead of allocating a new one.
      return if (table.itemsCount == 0) empty else RequirementTable(table.itemsList)
    }
  }

  fun getRequirement(index: Int) = requirements.getOrNull(index)

}

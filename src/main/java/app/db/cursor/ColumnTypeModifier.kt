package app.db.cursor

import org.jetbrains.anko.db.SqlTypeModifier

/**
 * Represents a column type modifier appended to an SQL type.
 */
open class ColumnTypeModifier(override val modifier: String) : SqlTypeModifier

/*
 * Builds SQL column types; adding a modifier returns a new type whose modifiers are joined by
 * spaces.
 */
package app.db.cursor

import org.jetbrains.anko.db.SqlType
import org.jetbrains.anko.db.SqlTypeModifier

/**
 * SQL type for a column
 */
open class ColumnType(override val name: String, private val modifier: String? = null) : SqlType {
    override operator fun plus(m: SqlTypeModifier): SqlType {
        // For example, adding NOT NULL to TEXT renders as TEXT NOT NULL.
        return ColumnType(name, if (modifier == null) m.modifier else modifier + " " + m.modifier)
    }

    override fun render(): String {
        return if (modifier == null) name else "$name $modifier"
    }
}

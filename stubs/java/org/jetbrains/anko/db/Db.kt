// Stand-in for Anko SQLite (not served here): the parser and column-type contracts and the two
// cursor readers that app/db/cursor calls (the row as an array, and as a map).
package org.jetbrains.anko.db

import android.database.Cursor

interface RowParser<out T> {
    fun parseRow(columns: Array<Any?>): T
}

interface SqlTypeModifier {
    val modifier: String
}

interface SqlType {
    val name: String
    operator fun plus(m: SqlTypeModifier): SqlType
    fun render(): String
}

private fun Cursor.value(index: Int): Any? = when (getType(index)) {
    Cursor.FIELD_TYPE_NULL -> null
    Cursor.FIELD_TYPE_INTEGER -> getLong(index)
    Cursor.FIELD_TYPE_FLOAT -> getDouble(index)
    Cursor.FIELD_TYPE_BLOB -> getBlob(index)
    else -> getString(index)
}

fun Cursor.readColumnsArray(): Array<Any?> = Array(columnCount) { value(it) }

fun Cursor.readColumnsMap(): Map<String, Any?> = (0 until columnCount).associate { getColumnName(it) to value(it) }

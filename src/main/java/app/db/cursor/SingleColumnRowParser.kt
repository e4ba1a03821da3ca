/*
 * Parses one-column rows into values, applying the optional transform or else casting the raw
 * value.
 */
package app.db.cursor

import android.database.sqlite.SQLiteException

import org.jetbrains.anko.db.RowParser

class SingleColumnRowParser<R, T : Any>(val transform: ((R) -> T)?) : RowParser<T> {

    @Suppress("UNCHECKED_CAST")
    override fun parseRow(columns: Array<Any?>): T {
        // Rows with zero columns or with several columns are rejected.
        if (columns.size != 1) throw SQLiteException("Invalid row: row for SingleColumnParser must contain exactly one column")
        return transform
            ?.let { t -> t(columns[0] as R) }
            ?: columns[0] as T
    }
}

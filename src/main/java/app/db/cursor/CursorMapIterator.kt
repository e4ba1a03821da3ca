package app.db.cursor

import android.database.Cursor

import org.jetbrains.anko.db.readColumnsMap

class CursorMapIterator(val cursor: Cursor): Iterator<Map<String, Any?>> {
    /**
     * With count 0 the position stays at -1, so an empty cursor has no next.
     */
    override fun hasNext() = cursor.position < cursor.count - 1

    override fun next(): Map<String, Any?> {
        cursor.moveToNext()
        // Reads the current row as a map of column name to value
        return cursor.readColumnsMap()
    }
}

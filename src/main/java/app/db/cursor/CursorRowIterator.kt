package app.db.cursor

import android.database.Cursor

import org.jetbrains.anko.db.readColumnsArray

class CursorRowIterator(val cursor: Cursor): Iterator<Array<Any?>> {
    /**
     * The cursor starts before the first row, so an empty cursor yields nothing.
     */
    override fun hasNext() = cursor.position < cursor.count - 1

    override fun next(): Array<Any?> {
        // This advances the cursor's own position, which every iterator over it shares.
        cursor.moveToNext()
        // Reads the current row as an array of column values
        return cursor.readColumnsArray()
    }
}

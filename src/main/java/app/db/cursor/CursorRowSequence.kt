/*
 * Exposes cursor rows, from the cursor's current position onward, as arrays of values.
 */
package app.db.cursor

import android.database.Cursor

class CursorRowSequence(val cursor: Cursor): Sequence<Array<Any?>> {
    override fun iterator() = CursorRowIterator(cursor)
}

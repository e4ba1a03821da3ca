/*
 * Exposes cursor rows, from the cursor's current position onward, as column-name maps.
 */
package app.db.cursor

import android.database.Cursor

class CursorMapSequence(val cursor: Cursor): Sequence<Map<String, Any?>> {
    override fun iterator() = CursorMapIterator(cursor)
}

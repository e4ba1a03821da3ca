/*
 * Adapts a Kotlin lambda to Android's dialog key callback; the lambda's Boolean result tells
 * whether the key event was consumed.
 */
package app.ui.listeners

import android.content.DialogInterface
import android.view.KeyEvent

class DialogKeyListener(val handler: (DialogInterface, keyCode: Int, e: KeyEvent) -> Boolean) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return handler(dialog, keyCode, event)
    }
}

/*
 * Adapts a Kotlin lambda to Android's dialog cancel callback and discards the lambda's result.
 */
package app.ui.listeners

import android.content.DialogInterface

class DialogCancelListener(val handler: (DialogInterface) -> Any) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        handler(dialog)
    }
}

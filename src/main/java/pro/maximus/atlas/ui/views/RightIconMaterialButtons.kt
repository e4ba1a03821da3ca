package pro.maximus.atlas.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import pro.maximus.atlas.R

class RightIconMaterialButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    init {
        // Show the drawableEndCompat drawable at the end, next to the button's own icon
        val ta: TypedArray = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.drawableEndCompat))
        // A missing attribute yields the resource id -1 here, and then no end drawable.
        val drawableRight: Drawable? = ta.getResourceId(0, -1).takeIf { it != -1 }?.let { AppCompatResources.getDrawable(context, it) }
        // Read the resource id before this call, because the TypedArray can't be used after it is
        // recycled.
        ta.recycle()
        // The relative variant puts drawableRight at the end side, so it sits on the left in
        // right-to-left layouts. Intrinsic bounds mean no manual setBounds call is needed.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            this,
            icon,  // Start icon
            null,  // Top icon
            drawableRight,  // End icon
            null // Bottom icon
        )
    }
}

package ge.myvideo.hlsstremreader.feature.main.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

/**
 * A text field drawn like a closed spinner: the chosen entry is its text, with a drop-down arrow at
 * the end. It holds no list of its own; the owner opens its chooser on click and writes the chosen
 * entry back into text.
 */
class NiceSpinner @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isClickable = true
        isFocusable = true
        // One line, cut at the end, so a long category name never pushes the arrow away.
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_VERTICAL or Gravity.START
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0)
    }
}

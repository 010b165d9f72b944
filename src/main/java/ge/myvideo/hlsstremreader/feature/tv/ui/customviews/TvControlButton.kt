/*
 * Builds a compound button that inflates an icon and a label into itself and sets them up from XML
 * attributes. A click listener set on the button also answers clicks on its inner container.
 * Enabling or disabling the button passes that state to its children and changes how it looks.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ge.myvideo.hlsstremreader.R

class TvControlButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

  val tv_label: TextView
  val iv_logo: ImageView
  val ll_container: LinearLayout

  init {
    // Inflating with attachToRoot set to true adds the layout's views as children of this
    // LinearLayout, which lets the findViewById calls below find them.
    LayoutInflater.from(context).inflate(R.layout.tv_control_button, this, true)
    tv_label = findViewById(R.id.tv_label)
    iv_logo = findViewById(R.id.iv_logo)
    ll_container = findViewById(R.id.ll_container)

    // Attributes are read only when the button is created from XML; a button created in code with
    // null attrs keeps what the layout sets.
    attrs?.let {
      val attributes = context.obtainStyledAttributes(it, R.styleable.TvControlButton, 0, 0)
      // When no logo attribute is given, ic_tv_history_active is shown.
      val logo = attributes.getResourceId(R.styleable.TvControlButton_logo, R.drawable.ic_tv_history_active)
      iv_logo.setImageResource(logo)

      // Without a label attribute, the label is set to GONE, so an icon-only button leaves no
      // space for text.
      if (attributes.hasValue(R.styleable.TvControlButton_label)) {
        val text = attributes.getString(R.styleable.TvControlButton_label)
        tv_label.text = text
      } else {
        tv_label.visibility = GONE
      }

      // recycle must come after every read from attributes.
      attributes.recycle()
    }
  }

  /**
   * performClick calls the listener registered through super, and each call to this method
   * installs the container's listener again.
   */
  override fun setOnClickListener(onClickListener: OnClickListener?) {
    super.setOnClickListener(onClickListener)
    // Clicks on the inner container are forwarded to this view's listener
    ll_container.setOnClickListener { performClick() }
  }

  /**
   * Disabling sets the whole view to half alpha and turns the label grey; enabling restores full
   * alpha and white text, which replaces any text colour set by the layout.
   */
  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    ll_container.isEnabled = enabled
    iv_logo.isEnabled = enabled
    tv_label.isEnabled = enabled
    if (enabled) {
      tv_label.setTextColor(Color.WHITE)
      alpha = 1f
    } else {
      alpha = .5f
      tv_label.setTextColor(Color.parseColor("#686868"))
    }
  }


}

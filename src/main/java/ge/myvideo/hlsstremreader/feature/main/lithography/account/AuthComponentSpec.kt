/*
 * Lays out the sign-in prompt card: a light grey column holding a Georgian explanatory text, an
 * illustration and a red sign-in button. Only the button has a click handler, and it comes from
 * AuthComponent.onClick. Clicks therefore reach this spec's onClick through AuthComponent's event
 * dispatch, with that component's id and listener props filled in.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.account

import android.graphics.Color
import android.text.Layout

import androidx.core.content.res.ResourcesCompat

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.feature.main.listeners.ActionButtonClickListener

@LayoutSpec
object AuthComponentSpec {


    /**
     * The image and the button each centre themselves with alignSelf, while the prompt text
     * centres its lines with textAlignment inside 22dip side padding. Vertical gaps add up: 33dip
     * above the text, 60dip above and below the image, and 39dip above and below the 48dip-high
     * button.
     */
    fun onCreateLayout(c: ComponentContext): Component = Column.create(c)
        .backgroundColor(Color.parseColor("#F2F2F2"))
        .alignItems(YogaAlign.AUTO)
        .child(
            Text.create(c)
                .textSizeSp(14f)
                .textAlignment(Layout.Alignment.ALIGN_CENTER)
                .marginDip(YogaEdge.TOP, 33f)
                .paddingDip(YogaEdge.HORIZONTAL, 22f)
                .typeface(
                    ResourcesCompat.getFont(
                        c.androidContext, R.font.roboto_geo_nus
                    )
                )
                .textColor(Color.parseColor("#4F4F4F"))
                .text("სხვადასხვა დამატებითი ფუნქციებისთვის, გთხოვთ, გაიაროთ ავტორიზაცია")
        )
        .child(
            Image.create(c)
                .drawableRes(R.drawable.ic_art_auth)
                .marginDip(YogaEdge.VERTICAL, 60f)
                .alignSelf(YogaAlign.CENTER)
        )
        .child(
            Text.create(c)
                .text("ავტორიზაცია")
                .textColor(Color.WHITE)
                .textSizeSp(14f)
                .heightDip(48f)
                .verticalGravity(VerticalGravity.CENTER)
                .paddingDip(YogaEdge.HORIZONTAL, 23f)
                .marginDip(YogaEdge.VERTICAL, 39f)
                .alignSelf(YogaAlign.CENTER)
                .textAlignment(Layout.Alignment.ALIGN_CENTER)
                .backgroundColor(Color.parseColor("#BB2026"))
                .typeface(
                    ResourcesCompat.getFont(
                        c.androidContext, R.font.roboto_geo_caps
                    )
                )
                .clickHandler(AuthComponent.onClick(c))
        )
        .build()

    /**
     * Runs once per button click with the owning component's props. A null listener turns the
     * click into a no-op. Otherwise the listener receives the id exactly as it was set on the
     * builder.
     */
    fun onClick(
        c: ComponentContext,
        @Prop id: Int,
        @Prop(optional = true) actionButtonClickListener: ActionButtonClickListener?
    ) {
        actionButtonClickListener?.onClick(id)
    }

}

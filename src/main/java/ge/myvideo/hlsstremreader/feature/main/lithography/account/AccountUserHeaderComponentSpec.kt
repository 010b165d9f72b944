/*
 * Builds the account screen's header: a 78dip red band with the user's avatar and username laid
 * over it. The red SolidColor is the only child in normal flow, so it alone sets the column's
 * height. Every other child is absolutely positioned against that height. Later children stack
 * above earlier ones, so the cover image covers the first avatar, and the second avatar and the
 * username sit on top of the cover.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.account

import android.graphics.Color

import androidx.core.content.res.ResourcesCompat

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.SolidColor
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaPositionType

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.auth.AuthedUserAttributes
import ge.myvideo.hlsstremreader.core.extensions.ensurePrefix
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.SingleImageComponent

/**
 * Stateless layout spec with one prop, the signed-in user's attributes, from which only the avatar
 * value and the username are read.
 */
@LayoutSpec
object AccountUserHeaderComponentSpec {

    /**
     * Header height in dip. The avatar sits at top 9 with size 60, which leaves 9 below it (9 + 60
     * + 9 = 78), so it is vertically centred in the band.
     */
    const val HEIGHT = 78f
    /**
     * Used for the avatar's width and height and also passed as its corner radius.
     */
    const val AVATAR_SIZE = 60f

    fun onCreateLayout(
        c: ComponentContext,
        @Prop userAttributes: AuthedUserAttributes
    ): Component {
        // Five children, in this order: the 78dip red band, an avatar at (17, 9), the full-width
        // cover image at (0, 0), a second avatar at the same spot with a different placeholder,
        // and the username column. Both avatars pass the avatar value through ensurePrefix before
        // giving it to SingleImageComponent. The username column starts 95dip from the left, which
        // is 18dip past the avatar's right edge (17 + 60 = 77). Its 100% height and centred
        // justification place the text on the band's vertical middle.
        return Column.create(c)
            .child(
                SolidColor.create(c)
                    .color(Color.parseColor("#BB2026"))
                    .heightDip(HEIGHT)
            )
            .child(
                SingleImageComponent.create(c)
                    .image(userAttributes.avatar.ensurePrefix())
                    .imageAspectRatio(1f)
                    .cornerRadius(AVATAR_SIZE)
                    .placeholderImageRes(R.drawable.avatar_placeholder)
                    .widthDip(AVATAR_SIZE)
                    .heightDip(AVATAR_SIZE)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .positionDip(YogaEdge.LEFT, 17f)
                    .positionDip(YogaEdge.TOP, 9f)
            )
            .child(
                Image.create(c)
                    .drawableRes(R.drawable.ic_cover_placeholder)
                    .heightDip(HEIGHT)
                    .widthPercent(100f)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .positionDip(YogaEdge.TOP, 0f)
                    .positionDip(YogaEdge.LEFT, 0f)
            )
            .child(
                SingleImageComponent.create(c)
                    .image(userAttributes.avatar.ensurePrefix())
                    .imageAspectRatio(1f)
                    .cornerRadius(AVATAR_SIZE)
                    .placeholderImageRes(R.drawable.placeholder)
                    .widthDip(AVATAR_SIZE)
                    .heightDip(AVATAR_SIZE)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .positionDip(YogaEdge.LEFT, 17f)
                    .positionDip(YogaEdge.TOP, 9f)
            )
            .child(
                Column.create(c)
                    .marginDip(YogaEdge.LEFT, 95f)
                    .alignContent(YogaAlign.CENTER)
                    .justifyContent(YogaJustify.CENTER)
                    .alignItems(YogaAlign.CENTER)
                    .heightPercent(100f)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .child(
                        Text.create(c)
                            .text(userAttributes.username)
                            .textColor(Color.WHITE)
                            .textSizeSp(15f)
                            .alignSelf(YogaAlign.CENTER)
                            .typeface(
                                ResourcesCompat.getFont(
                                    c.androidContext,
                                    R.font.roboto_geo_nus
                                )
                            )
                            .verticalGravity(VerticalGravity.CENTER)
                    )
            )
            .build()
    }
}

package ge.myvideo.hlsstremreader.feature.main.lithography.video

import android.text.TextUtils
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.SingleImageComponent

@LayoutSpec
object VideoItemMetaComponentSpec {
    /**
     * The row has no width of its own, so its fixed children decide it: 30dip of logo plus a
     * 253dip text column gives 283dip. The paddings fall inside the 253, and the 30 by 30 size
     * with aspect ratio 1 keeps the logo box square.
     */
    fun onCreateLayout (c: ComponentContext, @Prop videoItem: VideoItem): Component = Row.create(c)
            .child(SingleImageComponent.create(c)
                    .image(videoItem.logoUrl)
                    .placeholderImageRes(R.drawable.placeholder)
                    .imageAspectRatio(1f)
                    .heightDip(30f)
                    .widthDip(30f)
                    .aspectRatio(1f)
                    .marginDip(YogaEdge.TOP, 8f)
                    .build()
            )
            .child(
                    Column.create(c)
                            .child(Text.create(c)
                                    .text("123 views * 12 days ago")
                                    .textSizeSp(12f)
                                    .maxLines(1)
                                    .ellipsize(TextUtils.TruncateAt.END)
                                    .paddingDip(YogaEdge.BOTTOM, 10f)
                                    .paddingDip(YogaEdge.HORIZONTAL, 7f)
                                    .widthDip(253f)
                                    .build()
                            )
                            .child(Text.create(c)
                                    .text(videoItem.attributes.username)
                                    .textSizeSp(12f)
                                    .maxLines(1)
                                    .ellipsize(TextUtils.TruncateAt.END)
                                    .paddingDip(YogaEdge.BOTTOM, 10f)
                                    .paddingDip(YogaEdge.HORIZONTAL, 7f)
                                    .widthDip(253f)
                                    .build()
                            )
                            .build()
            )
            .build()
}

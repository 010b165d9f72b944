/*
 * Lays out the account screen as one column whose top part depends on sign-in state and whose
 * bottom part is the same in both cases. Without an e-mail it shows a prompt and a sign-in button
 * wired to AccountRootComponent.onClick. With an e-mail it shows AccountUserHeaderComponent and
 * two action rows. A divider and two more action rows follow in both cases, and every action row
 * shares actionButtonClickListener, which tells the rows apart by the id each one was built with.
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
import com.facebook.litho.widget.SolidColor
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.auth.AuthedUserAttributes
import ge.myvideo.hlsstremreader.feature.main.listeners.ActionButtonClickListener
import ge.myvideo.hlsstremreader.feature.main.listeners.SignInEventListener

@LayoutSpec
object AccountRootComponentSpec {

    fun onCreateLayout(
        c: ComponentContext,
        @Prop userAttributes: AuthedUserAttributes?,
        @Prop actionButtonClickListener: ActionButtonClickListener
    ): Component {
        val column = Column.create(c)
        // A user without an e-mail is treated as not signed in
        if (userAttributes?.email == null) {
            column.child(SolidColor.create(c).color(Color.WHITE))
            // The second Text acts as the sign-in button: its click handler belongs to
            // AccountRootComponent, whose onClick calls onSignInRequested.
            column.child(
                Column.create(c).alignItems(YogaAlign.CENTER)
                    .child(
                        Text.create(c).textSizeSp(14f)
                            .textAlignment(Layout.Alignment.ALIGN_CENTER)
                            .paddingDip(YogaEdge.HORIZONTAL, 11f)
                            .marginDip(YogaEdge.TOP, 32f)
                            .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                            .textColor(Color.parseColor("#4F4F4F"))
                            .text("სხვადასხვა დამატებითი ფუნქციებისთვის, გთხოვთ, გაიაროთ ავტორიზაცია")
                    )
                    .child(
                        Text.create(c)
                            .text("ავტორიზაცია")
                            .textColor(Color.WHITE).textSizeSp(16f).heightDip(48f)
                            .verticalGravity(VerticalGravity.CENTER)
                            .paddingDip(YogaEdge.HORIZONTAL, 23f)
                            .marginDip(YogaEdge.VERTICAL, 39f)
                            .textAlignment(Layout.Alignment.ALIGN_CENTER)
                            .backgroundColor(Color.parseColor("#BB2026"))
                            .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_caps))
                            .clickHandler(AccountRootComponent.onClick(c))
                    )
            )
        } else {
            // userAttributes is non-null here because its email was non-null, which the header's
            // own !! requires.
            column.child(AccountUserHeaderComponent.create(c).userAttributes(userAttributes))
            // The rows with ids 1 and 3 appear only when signed in, and the listener receives
            // these ids on a tap.
            column.child(
                AccountButtonComponent.create(c).id(1)
                    .actionButtonClickListener(actionButtonClickListener)
                    .drawableResId(R.drawable.ic_account_box_black_24dp)
                    .text("ჩემი არხი")
            )
            column.child(
                AccountButtonComponent.create(c).id(3)
                    .actionButtonClickListener(actionButtonClickListener)
                    .drawableResId(R.drawable.ic_exit_to_app_black_24dp)
                    .text("გამოსვლა")
            )
        }
        // A 2px light-gray divider; heightPx takes raw pixels, unlike the dip sizes used
        // elsewhere.
        column.child(SolidColor.create(c).color(Color.LTGRAY).heightPx(2))
        // Ids 4 and 5 are added after the if/else, so these rows show whether the user is signed
        // in or not.
        column.child(
            AccountButtonComponent.create(c).id(4)
                .actionButtonClickListener(actionButtonClickListener)
                .drawableResId(R.drawable.ic_settings_black_24dp)
                .text("პარამეტრები")
        )
        column.child(
            AccountButtonComponent.create(c).id(5)
                .actionButtonClickListener(actionButtonClickListener)
                .drawableResId(R.drawable.ic_lock_black_24dp)
                .text("წესები")
        )
        return column.build()
    }

    /**
     * Called from AccountRootComponent's dispatch with a listener already unwrapped by !!, so no
     * null check is needed here.
     */
    fun onClick(c: ComponentContext, @Prop signInEventListener: SignInEventListener) {
        signInEventListener.onSignInRequested()
    }
}

package ge.myvideo.hlsstremreader.feature.base.misc;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * The app's entry point to Glide. Every RequestManager it hands out is a GlideRequests, because
 * GeneratedAppGlideModuleImpl installs a factory that builds GlideRequests; the casts rely on it.
 */
public final class MvGlide {
    private MvGlide() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }
}

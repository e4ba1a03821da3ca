/*
 * Declares the chainable setters for a music list row: the id overloads, the image string, the
 * layout, the span size, the click handler and the lifecycle listeners. MusicModel_ implements
 * each one and returns itself so calls chain.
 */
package pro.maximus.atlas.ui.youtube_music.model;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface MusicModelBuilder {
    /**
     * All id forms set one identity for the row; keep it stable across rebuilds so rows match
     * between updates.
     */
    MusicModelBuilder id(long id);

    MusicModelBuilder id(long id, long id2);

    MusicModelBuilder id(@Nullable CharSequence key);

    MusicModelBuilder id(@Nullable CharSequence key, long id);

    MusicModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    MusicModelBuilder id(@Nullable Number... key);

    /**
     * The image string is the only content MusicModel_ compares in equals. Null is allowed and is
     * equal to another null.
     */
    MusicModelBuilder image(@Nullable String image);

    MusicModelBuilder layout(@LayoutRes int res);

    MusicModelBuilder onBind(OnModelBoundListener<MusicModel_, MusicModel.Holder> onModelBoundListener);

    /**
     * There are two click overloads: a plain view listener, or a model-aware listener that
     * MusicModel_ wraps before storing it in the same slot.
     */
    MusicModelBuilder onClick(@Nullable View.OnClickListener onClickListener);

    MusicModelBuilder onClick(@Nullable OnModelClickListener<MusicModel_, MusicModel.Holder> onModelClickListener);

    MusicModelBuilder onUnbind(OnModelUnboundListener<MusicModel_, MusicModel.Holder> onModelUnboundListener);

    MusicModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MusicModel_, MusicModel.Holder> onModelVisibilityChangedListener);

    MusicModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MusicModel_, MusicModel.Holder> onModelVisibilityStateChangedListener);

    MusicModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}

/*
 * Declares the chaining setters used to configure an ArtistModel_ row: identity through the id
 * overloads, the Artist to show, a click callback receiving the Artist and an ImageView, a
 * favourite-change callback, the layout, lifecycle listeners and span size. Every method returns
 * the builder itself, and the listener types are tied to ArtistModel_ and ArtistModel.Holder so
 * that listeners receive the concrete model.
 */
package pro.maximus.atlas.ui.artists.model;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import pro.maximus.atlas.model.artists.Artist;

@SuppressWarnings("unchecked")
public interface ArtistModelBuilder {
  /**
   * The id overloads accept a char sequence, numbers, one or two longs, or a mix of these, so a
   * row can be keyed by whatever identifier the caller has.
   */
  ArtistModelBuilder id(@Nullable CharSequence key);

  ArtistModelBuilder id(@Nullable Number... keys);

  ArtistModelBuilder id(long key);

  ArtistModelBuilder id(long key1, long key2);

  ArtistModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  ArtistModelBuilder id(@Nullable CharSequence key, long key2);

  ArtistModelBuilder artist(@NotNull Artist artist);

  /**
   * The callback is given both the Artist and an ImageView.
   */
  ArtistModelBuilder artistClick(
      @NotNull Function2<? super Artist, ? super ImageView, Unit> artistClick);

  ArtistModelBuilder onFavChange(@NotNull Function1<? super Artist, Unit> onFavChange);

  ArtistModelBuilder layout(@LayoutRes int layoutRes);

  ArtistModelBuilder onBind(
      OnModelBoundListener<ArtistModel_, ArtistModel.Holder> listener);

  ArtistModelBuilder onUnbind(
      OnModelUnboundListener<ArtistModel_, ArtistModel.Holder> listener);

  ArtistModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ArtistModel_, ArtistModel.Holder> listener);

  ArtistModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ArtistModel_, ArtistModel.Holder> listener);

  ArtistModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}

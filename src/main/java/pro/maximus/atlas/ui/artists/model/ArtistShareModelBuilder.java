/*
 * Declares the chaining setters for an ArtistShareModel_ row: the id overloads, the ShareArtist to
 * display, a click callback, the layout, bind, unbind and visibility listeners typed to
 * ArtistShareModel_ and its Holder, and a span-size override. Each method returns the builder, so
 * calls chain.
 */
package pro.maximus.atlas.ui.artists.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import pro.maximus.atlas.model.artists.Artist;

@SuppressWarnings("unchecked")
public interface ArtistShareModelBuilder {
  /**
   * As with the other builders, ids may come from char sequences, numbers or long pairs.
   */
  ArtistShareModelBuilder id(@Nullable CharSequence key);

  ArtistShareModelBuilder id(@Nullable Number... keys);

  ArtistShareModelBuilder id(long key);

  ArtistShareModelBuilder id(long key1, long key2);

  ArtistShareModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  ArtistShareModelBuilder id(@Nullable CharSequence key, long key2);

  /**
   * The row takes an ArtistShareModel.ShareArtist, while the artistClick callback below receives a
   * plain Artist.
   */
  ArtistShareModelBuilder artist(@NotNull ArtistShareModel.ShareArtist artist);

  ArtistShareModelBuilder artistClick(@NotNull Function1<? super Artist, Unit> artistClick);

  ArtistShareModelBuilder layout(@LayoutRes int layoutRes);

  ArtistShareModelBuilder onBind(
      OnModelBoundListener<ArtistShareModel_, ArtistShareModel.Holder> listener);

  ArtistShareModelBuilder onUnbind(
      OnModelUnboundListener<ArtistShareModel_, ArtistShareModel.Holder> listener);

  ArtistShareModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ArtistShareModel_, ArtistShareModel.Holder> listener);

  ArtistShareModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ArtistShareModel_, ArtistShareModel.Holder> listener);

  ArtistShareModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}

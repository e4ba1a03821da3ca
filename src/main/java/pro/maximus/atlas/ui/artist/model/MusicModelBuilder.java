/*
 * Declares the chainable setters a controller uses to configure a MusicModel_: the id overloads,
 * the layout, the Artist shown, a favourite-click handler, a music-control callback, the songs
 * status and the usual Epoxy lifecycle and visibility listeners. Each method returns the builder
 * so that a whole configuration fits in one chained expression.
 */
package pro.maximus.atlas.ui.artist.model;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import pro.maximus.atlas.model.artists.Artist;
import pro.maximus.atlas.ui.artist.ArtistVM;

public interface MusicModelBuilder {

  MusicModelBuilder id(long id);

  MusicModelBuilder id(long id1, long id2);

  MusicModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  MusicModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  MusicModelBuilder id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2s);

  MusicModelBuilder id(@androidx.annotation.Nullable Number... ids);

  MusicModelBuilder layout(@LayoutRes int layoutRes);

  MusicModelBuilder artist(@Nullable Artist artist);

  MusicModelBuilder addToFavClickListener(@Nullable View.OnClickListener addToFavClickListener);

  /**
   * Takes a Kotlin one-argument function that receives a MusicModel.MusicControl; Java callers
   * must return Unit.INSTANCE from it.
   */
  MusicModelBuilder musicControlListener(@Nullable Function1<? super MusicModel.MusicControl, Unit> musicControlListener);

  MusicModelBuilder songsStatus(@Nullable ArtistVM.SongsStatus songsStatus);

  MusicModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  MusicModelBuilder onBind(OnModelBoundListener<MusicModel_, MusicModel.Holder> listener);

  MusicModelBuilder onUnbind(OnModelUnboundListener<MusicModel_, MusicModel.Holder> listener);

  MusicModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MusicModel_, MusicModel.Holder> listener);

  MusicModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MusicModel_, MusicModel.Holder> listener);

  /**
   * Overload of the View.OnClickListener form above. In this form the callback gets the model, the
   * bound parent view, the clicked view and the adapter position, as OnModelClickListener defines.
   */
  MusicModelBuilder addToFavClickListener(
      @Nullable OnModelClickListener<MusicModel_, MusicModel.Holder> addToFavClickListener);
}

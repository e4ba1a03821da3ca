package pro.maximus.atlas.ui.scedule.model;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import pro.maximus.atlas.model.artists.Artist;
import pro.maximus.atlas.model.artists.ScheduleArtist;

/**
 * A builder interface for creating {@link ArtistModel_} instances.
 */
public interface ArtistModelBuilder {

  /**
   * @param layoutRes The layout resource ID of the layout for this model.
   */
  ArtistModelBuilder layout(@LayoutRes int layoutRes);

  /** Sets the artist shown by this model. */
  ArtistModelBuilder artist(@Nullable ScheduleArtist artist);

  /** Sets the callback invoked when the artist is clicked. */
  ArtistModelBuilder onArtistClick(
      @Nullable Function2<? super Artist, ? super ImageView, Unit> onArtistClick);

  /** Sets the callback invoked when the artist's favourite state changes. */
  ArtistModelBuilder onFavChange(@Nullable Function1<? super Artist, Unit> onFavChange);

  /**
   * Register a listener to get notified when the view for this model is bound.
   */
  ArtistModelBuilder onBind(OnModelBoundListener<ArtistModel_, ArtistModel.Holder> onBind);

  /**
   * Register a listener callback to get notified when this model is unbound.
   */
  ArtistModelBuilder onUnbind(OnModelUnboundListener<ArtistModel_, ArtistModel.Holder> onUnbind);

  /**
   * Register a listener callback to get notified when this model's view visibility state changes.
   */
  ArtistModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ArtistModel_, ArtistModel.Holder>
          onVisibilityStateChanged);

  /** Register a listener to get notified when this model's view becomes visible or invisible. */
  ArtistModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ArtistModel_, ArtistModel.Holder> onVisibilityChanged);

  /**
   * Override this to tell the LayoutManager how many spans this view should take up.
   */
  ArtistModelBuilder spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);

  /** Sets the model id. */
  ArtistModelBuilder id(@androidx.annotation.Nullable Number... ids);

  /** Sets the model id. */
  ArtistModelBuilder id(long id);

  /** Sets the model id. */
  ArtistModelBuilder id(long id1, long id2);

  /** Sets the model id. */
  ArtistModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  /** Sets the model id. */
  ArtistModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  /** Sets the model id. */
  ArtistModelBuilder id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys);
}

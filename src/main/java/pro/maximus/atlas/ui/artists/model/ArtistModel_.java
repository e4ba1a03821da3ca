/*
 * Describes one artist row for an Epoxy list. It creates ArtistModel.Holder instances on the
 * rv_artist_section_item layout, holds the Artist, a click callback taking the Artist and an
 * ImageView, and a favourite-change callback, and passes bind, unbind and visibility events to
 * optional listeners. Setters call onMutation before storing, while handlePreBind and
 * handlePostBind check that the model is unchanged since it was added. equals and hashCode compare
 * the Artist through its own equals, but compare the callbacks and listeners only by whether they
 * are set, so two models differ when the artist data differs but not when only a lambda is
 * replaced.
 */
package pro.maximus.atlas.ui.artists.model;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import pro.maximus.atlas.R;
import pro.maximus.atlas.model.artists.Artist;

public class ArtistModel_ extends ArtistModel implements GeneratedModel<ArtistModel.Holder>, ArtistModelBuilder {
  /**
   * Invoked by handlePostBind; onUnbindListener is invoked by unbind, and the two visibility
   * fields by the matching onVisibility overrides below.
   */
  public OnModelBoundListener<ArtistModel_, ArtistModel.Holder> onBindListener;

  public OnModelUnboundListener<ArtistModel_, ArtistModel.Holder> onUnbindListener;

  public OnModelVisibilityStateChangedListener<ArtistModel_, ArtistModel.Holder> onVisibilityStateChangedListener;

  public OnModelVisibilityChangedListener<ArtistModel_, ArtistModel.Holder> onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base add, so the controller's debug validation covers this model.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ArtistModel_)) return false;
    if (!super.equals(o)) return false;
    ArtistModel_ that = (ArtistModel_) o;
    // These are presence-only checks: two models holding equal artists that each have some onBind
    // listener compare equal even if the listeners differ.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    // artist is the one field compared by content, through Artist.equals; two null artists match.
    if (artist != null ? !artist.equals(that.artist) : that.artist != null) {
      return false;
    }
    // artistClick and onFavChange, like the listeners, count only as set or unset.
    if ((artistClick == null) != (that.artistClick == null)) {
      return false;
    }
    if ((onFavChange == null) != (that.onFavChange == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Follows equals field by field, adding 1 or 0 for each callback and listener and the Artist's
    // own hash for artist; with base hash h, no listeners or callbacks and a null artist, each of
    // the seven steps only multiplies by 31, giving h*31^7 with int wrap-around.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (artist != null ? artist.hashCode() : 0);
    result = 31 * result + (artistClick != null ? 1 : 0);
    result = 31 * result + (onFavChange == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the artist, then the base class string.
    return new StringBuilder("ArtistModel_{")
            .append("artist=")
            .append(artist)
            .append("}")
            .append(super.toString())
            .toString();
  }

  @Override
  public ArtistModel.Holder createNewHolder() {
    return new ArtistModel.Holder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.rv_artist_section_item;
  }

  @Override
  public ArtistModel_ artist(@NotNull Artist artist) {
    // onMutation runs before each assignment, here and in the other setters.
    onMutation();
    this.artist = artist;
    return this;
  }

  @Override
  public ArtistModel_ artistClick(
      @NotNull Function2<? super Artist, ? super ImageView, Unit> artistClick) {
    onMutation();
    this.artistClick = artistClick;
    return this;
  }

  @Override
  public void handlePostBind(final ArtistModel.Holder object, int position) {
    // The listener runs first and the check second, so a listener that changes the model is
    // reported too.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ArtistModel.Holder object,
                            final int position) {
    // Catches changes made between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ArtistModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ArtistModel_ onBind(
          OnModelBoundListener<ArtistModel_, ArtistModel.Holder> listener) {
    onMutation();
    this.onBindListener = listener;
    return this;
  }

  @Override
  public ArtistModel_ onFavChange(@NotNull Function1<? super Artist, Unit> onFavChange) {
    onMutation();
    this.onFavChange = onFavChange;
    return this;
  }

  @Override
  public ArtistModel_ onUnbind(
          OnModelUnboundListener<ArtistModel_, ArtistModel.Holder> listener) {
    onMutation();
    this.onUnbindListener = listener;
    return this;
  }

  @Override
  public ArtistModel_ reset() {
    // Nulls every field of this class, including artist and both callbacks, before the base reset.
    this.onBindListener = null;
    this.onUnbindListener = null;
    this.onVisibilityStateChangedListener = null;
    this.onVisibilityChangedListener = null;
    this.artist = null;
    this.artistClick = null;
    this.onFavChange = null;
    super.reset();
    return this;
  }


  @Override
  public ArtistModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ArtistModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ArtistModel_ spanSizeOverride(
          @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(ArtistModel.Holder object) {
    // The base unbind runs first, and only then does the listener get the holder.
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }

  @NotNull
  public Artist artist() {
    // Returns the field as stored, which is null before artist(...) is set or after reset; the two
    // callback getters below behave the same way.
    return artist;
  }

  @NotNull
  public Function2<? super Artist, ? super ImageView, Unit> artistClick() {
    return artistClick;
  }

  @NotNull
  public Function1<? super Artist, Unit> onFavChange() {
    return onFavChange;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int totalViewHeight, int totalViewWidth, ArtistModel.Holder object) {
    // The listener runs before the base handling; onVisibilityStateChanged below keeps the same
    // order.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ArtistModel.Holder object) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ArtistModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ArtistModel_ onVisibilityChanged(
          OnModelVisibilityChangedListener<ArtistModel_, ArtistModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public ArtistModel_ onVisibilityStateChanged(
          OnModelVisibilityStateChangedListener<ArtistModel_, ArtistModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public ArtistModel_ id(long id) {
    // The id overloads delegate to the base and return this as ArtistModel_, which keeps the chain
    // typed.
    super.id(id);
    return this;
  }

  @Override
  public ArtistModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ArtistModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ArtistModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ArtistModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... ids) {
    super.id(key1, ids);
    return this;
  }

  @Override
  public ArtistModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}

/*
 * Extends ArtistShareModel as an Epoxy list model that carries a ShareArtist and a click callback
 * taking an Artist, creates its Holder and inflates rv_artist_share_item by default. Each setter
 * reports the change through onMutation() and returns this, so calls chain while a controller
 * builds its models. Bind, unbind and visibility events go to the optional listeners held in the
 * four public fields. equals and hashCode decide when Epoxy treats two instances as the same
 * content, and bind is bracketed by checks that catch changes made after addTo.
 */
package pro.maximus.atlas.ui.artists.model;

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

import org.jetbrains.annotations.NotNull;

import pro.maximus.atlas.R;
import pro.maximus.atlas.model.artists.Artist;

public class ArtistShareModel_ extends ArtistShareModel implements GeneratedModel<ArtistShareModel.Holder>, ArtistShareModelBuilder {
  /**
   * Optional callback run after each bind; equality looks only at whether it is set, not at which
   * listener it is.
   */
  public OnModelBoundListener<ArtistShareModel_, ArtistShareModel.Holder> onBindListener_epoxyGeneratedModel;

  public OnModelUnboundListener<ArtistShareModel_, ArtistShareModel.Holder> onUnbindListener_epoxyGeneratedModel;

  public OnModelVisibilityStateChangedListener<ArtistShareModel_, ArtistShareModel.Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  public OnModelVisibilityChangedListener<ArtistShareModel_, ArtistShareModel.Holder> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Adds the model first, then calls addWithDebugValidation so the later bind-time checks have the
   * state at adding to compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ArtistShareModel_)) return false;
    if (!super.equals(o)) return false;
    ArtistShareModel_ that = (ArtistShareModel_) o;
    // Listeners and artistClick count only by being null or not, so a fresh lambda passed on every
    // rebuild does not make otherwise equal models differ.
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // artist is the only field compared by value; two null artists are equal.
    if (artist != null ? !artist.equals(that.artist) : that.artist != null) {
      return false;
    }
    if ((artistClick == null) != (that.artistClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each set listener and a set artistClick add 1, artist adds its own hash.
    // Example: with base hash h, no listeners, null artist and artistClick set, the result is
    // h*31^6 + 1, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (artist != null ? artist.hashCode() : 0);
    result = 31 * result + (artistClick == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Only artist is printed; the callback and listeners are left out, and the base model's text
    // follows.
    return "ArtistShareModel_{"
        + "artist=" + artist
        + "}"
        + super.toString();
  }

  @Override
  public ArtistShareModel_ artist(@NotNull ShareArtist artist) {
    // onMutation() runs before the field changes so Epoxy can flag a change made after the model
    // was added to a controller.
    onMutation();
    this.artist = artist;
    return this;
  }

  @NotNull public ShareArtist artist() {
    return artist;
  }

  @Override
  public ArtistShareModel_ artistClick(
      @NotNull Function1<? super Artist, Unit> artistClick) {
    // Same order as artist(); replacing one non-null callback with another leaves equals and
    // hashCode unchanged.
    onMutation();
    this.artistClick = artistClick;
    return this;
  }

  @NotNull public Function1<? super Artist, Unit> artistClick() {
    return artistClick;
  }

  @Override
  public Holder createNewHolder() {
    // A new Holder for each view Epoxy creates for this model.
    return new Holder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Used unless layout(int) sets another resource.
    return R.layout.rv_artist_share_item;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ArtistShareModel.Holder object,
      int position) {
    // Compares the current state with the state recorded at addTo and fails with this message and
    // the position on a difference.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ArtistShareModel.Holder object, int position) {
    // The bind listener runs before the second check, so a listener that mutates the model is
    // reported as well.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ArtistShareModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ArtistShareModel_ onBind(
      OnModelBoundListener<ArtistShareModel_, ArtistShareModel.Holder> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ArtistShareModel_ onUnbind(
      OnModelUnboundListener<ArtistShareModel_, ArtistShareModel.Holder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ArtistShareModel_ reset() {
    // Clears every field this class adds, then the base state, so the instance can be set up again
    // from scratch.
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    this.artist = null;
    this.artistClick = null;
    super.reset();
    return this;
  }

  @Override
  public ArtistShareModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public ArtistShareModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ArtistShareModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public void unbind(ArtistShareModel.Holder holder) {
    // The unbind listener is called only after the base unbind has finished.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ArtistShareModel.Holder object) {
    // Unlike unbind, the listener here is called before the base class handles the event.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ArtistShareModel.Holder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ArtistShareModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ArtistShareModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ArtistShareModel_, ArtistShareModel.Holder> listener) {
    // Setting or clearing a listener flips its null state, which changes equals and hashCode, so
    // the change is reported first.
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ArtistShareModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ArtistShareModel_, ArtistShareModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ArtistShareModel_ id(long id) {
    // Every id overload delegates to the base model and returns this typed as ArtistShareModel_,
    // so a builder chain keeps the concrete type.
    super.id(id);
    return this;
  }

  @Override
  public ArtistShareModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ArtistShareModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ArtistShareModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ArtistShareModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ArtistShareModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}

/*
 * Describes one artist row of a schedule list for Epoxy. Chained setters store a ScheduleArtist, a
 * click callback, a favourite callback and four lifecycle listeners, and each of these setters
 * first reports the change through onMutation(). After addTo registers the model, handlePreBind
 * and handlePostBind check that its state still matches what was added, and the bind, unbind and
 * visibility hooks forward to any listener that is set. equals and hashCode compare the artist by
 * value but the callbacks and listeners only by whether they are set, and Epoxy relies on these to
 * decide whether a row changed.
 */
package pro.maximus.atlas.ui.scedule.model;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;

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

import org.jetbrains.annotations.Nullable;

import pro.maximus.atlas.R;
import pro.maximus.atlas.model.artists.Artist;
import pro.maximus.atlas.model.artists.ScheduleArtist;

/**
 * Epoxy model for {@link ArtistModel} with listener and attribute setters.
 */
public class ArtistModel_ extends ArtistModel implements GeneratedModel<ArtistModel.Holder>, ArtistModelBuilder {
  /**
   * Optional; when non-null it is called from handlePostBind after each bind, and only its
   * presence, not its identity, takes part in equals and hashCode.
   */
  public OnModelBoundListener<ArtistModel_, ArtistModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the base unbind has run; null means nothing is called.
   */
  public OnModelUnboundListener<ArtistModel_, ArtistModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Called before the base class handles a visibility state event; null means only the base class
   * sees it.
   */
  public OnModelVisibilityStateChangedListener<ArtistModel_, ArtistModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Called before the base class handles a visibility change with its percentages and pixel sizes.
   */
  public OnModelVisibilityChangedListener<ArtistModel_, ArtistModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo adds the model, then addWithDebugValidation lets Epoxy record the current
    // state so the later validateStateHasNotChangedSinceAdded calls have something to compare
    // against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ArtistModel_)) return false;
    // Base fields such as id, layout and shown state are compared first, and any difference there
    // ends the check.
    if (!super.equals(o)) return false;
    ArtistModel_ that = (ArtistModel_) o;
    // Listeners count only by presence, so two models with different non-null bound listeners are
    // still equal and swapping one lambda for another does not by itself make the row count as
    // changed.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The artist is the only attribute compared with equals; two nulls count as equal.
    if (getArtist() != null ? !getArtist().equals(that.getArtist()) : that.getArtist() != null) {
      return false;
    }
    // Callbacks, like the listeners, count only by presence.
    if ((getOnArtistClick() == null) != (that.getOnArtistClick() == null)) {
      return false;
    }
    if ((getOnFavChange() == null) != (that.getOnFavChange() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each presence check adds 1 or 0 so the hash agrees with equals. With base hash h, no
    // listeners, a null artist and only onArtistClick set, the steps give h·31^6 + 1 and then
    // h·31^7 + 31, wrapping on int overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getArtist() != null ? getArtist().hashCode() : 0);
    result = 31 * result + (getOnArtistClick() != null ? 1 : 0);
    result = 31 * result + (getOnFavChange() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the artist is printed before the base description; callbacks and listeners are left
    // out.
    return "ArtistModel_{"
        + "artist=" + getArtist()
        + "}"
        + super.toString();
  }

  @Override
  public ArtistModel.Holder createNewHolder() {
    // A new holder is made for each view Epoxy creates for this model.
    return new ArtistModel.Holder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Used unless layout(int) has been given another resource.
    return R.layout.rv_schedule_artist_item;
  }

  @Override
  public ArtistModel_ artist(@Nullable ScheduleArtist artist) {
    // onMutation() runs before the value changes so Epoxy can flag a model altered after it was
    // added to a controller.
    onMutation();
    super.setArtist(artist);
    return this;
  }

  @Override
  public ArtistModel_ onArtistClick(
      @Nullable Function2<? super Artist, ? super ImageView, Unit> onArtistClick) {
    onMutation();
    super.setOnArtistClick(onArtistClick);
    return this;
  }

  @Override
  public ArtistModel_ onFavChange(@Nullable Function1<? super Artist, Unit> onFavChange) {
    onMutation();
    super.setOnFavChange(onFavChange);
    return this;
  }

  @Override
  public ArtistModel_ onBind(
      OnModelBoundListener<ArtistModel_, ArtistModel.Holder> onModelBoundListener) {
    // Passing null removes the listener, and the change still goes through onMutation() and shifts
    // equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public ArtistModel_ onUnbind(
      OnModelUnboundListener<ArtistModel_, ArtistModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public ArtistModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ArtistModel_, ArtistModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public ArtistModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ArtistModel_, ArtistModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ArtistModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    // The base class stores the callback; this override narrows the return type so chained calls
    // keep ArtistModel_.
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public ArtistModel_ id(@androidx.annotation.Nullable Number... ids) {
    // Each id variant hands its arguments to the base id logic and returns this for chaining.
    super.id(ids);
    return this;
  }

  @Override
  public ArtistModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ArtistModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ArtistModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ArtistModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ArtistModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ArtistModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ArtistModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ArtistModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ArtistModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ArtistModel_ reset() {
    // Listeners and attributes are cleared first, then super.reset() clears the base state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setArtist(null);
    super.setOnArtistClick(null);
    super.setOnFavChange(null);
    super.reset();
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ArtistModel.Holder object,
      final int position) {
    // Compares the current state with the one recorded in addTo, so a setter called between adding
    // and binding makes this check fail with the given message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ArtistModel.Holder object, int position) {
    // The listener runs before the check below, so a listener that changes the model is reported
    // as a change during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ArtistModel.Holder object) {
    // The base unbind runs first, and the listener is told afterwards.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Nullable
  public ScheduleArtist artist() {
    // Read-only accessor over the base getter; it does not call onMutation().
    return super.getArtist();
  }

  @Nullable
  public Function2<? super Artist, ? super ImageView, Unit> onArtistClick() {
    return super.getOnArtistClick();
  }

  @Nullable
  public Function1<? super Artist, Unit> onFavChange() {
    return super.getOnFavChange();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ArtistModel.Holder object) {
    // The listener sees the event before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ArtistModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Same order as for state events: listener first, then the base class.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}

/*
 * Extends EmptyFavoritesModel as an Epoxy list model with no data of its own that inflates
 * rv_artists_fav_empty_list by default. Its equality is the base model's plus whether each of four
 * optional listeners is set, so two instances with the same setup count as unchanged on rebuild.
 * Setters report through onMutation() and return this, bind is bracketed by state checks, and
 * bind, unbind and visibility events are passed on to the listeners that are set.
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

import pro.maximus.atlas.R;

public class EmptyFavoritesModel_ extends EmptyFavoritesModel implements GeneratedModel<EmptyFavoritesModel.Holder>, EmptyFavoritesModelBuilder {
  /**
   * Optional callbacks; only their presence, never their identity, affects equals and hashCode.
   */
  public OnModelBoundListener<EmptyFavoritesModel_, EmptyFavoritesModel.Holder> onBindListener_epoxyGeneratedModel;

  public OnModelUnboundListener<EmptyFavoritesModel_, EmptyFavoritesModel.Holder> onUnbindListener_epoxyGeneratedModel;

  public OnModelVisibilityStateChangedListener<EmptyFavoritesModel_, EmptyFavoritesModel.Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  public OnModelVisibilityChangedListener<EmptyFavoritesModel_, EmptyFavoritesModel.Holder> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Adds the model, then records its state through addWithDebugValidation for the checks in
   * handlePreBind and handlePostBind.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EmptyFavoritesModel_)) return false;
    if (!super.equals(o)) return false;
    EmptyFavoritesModel_ that = (EmptyFavoritesModel_) o;
    // With no fields of its own, the only extra difference two instances can have is one having a
    // listener the other lacks.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with base hash h and only the bind listener set, the result is h*31^4 + 29791,
    // since that 1 is multiplied by 31 three more times; int overflow wraps.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints an empty brace pair because the class has no fields to show, then the base model's
    // text.
    return "EmptyFavoritesModel_{"
        + "}"
        + super.toString();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Used unless layout(int) sets another resource.
    return R.layout.rv_artists_fav_empty_list;
  }

  @Override
  public Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, EmptyFavoritesModel.Holder object,
      int position) {
    // Fails with this message and the position if the state differs from the one recorded at
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(EmptyFavoritesModel.Holder object, int position) {
    // The listener runs before the check, so a listener that changes the model is caught too.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EmptyFavoritesModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public EmptyFavoritesModel_ onBind(
      OnModelBoundListener<EmptyFavoritesModel_, EmptyFavoritesModel.Holder> listener) {
    // onMutation() comes before the assignment so a change after adding to a controller is
    // flagged.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public EmptyFavoritesModel_ onUnbind(
      OnModelUnboundListener<EmptyFavoritesModel_, EmptyFavoritesModel.Holder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public EmptyFavoritesModel_ reset() {
    // Clears the four listeners, then the base state, leaving the model ready to be set up again.
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public EmptyFavoritesModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public EmptyFavoritesModel_ show() {
    super.show();
    return this;
  }

  @Override
  public EmptyFavoritesModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public void unbind(EmptyFavoritesModel.Holder holder) {
    // The listener sees the holder only after the base unbind has run.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EmptyFavoritesModel.Holder object) {
    // The listener is notified before the base class handles the event.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EmptyFavoritesModel.Holder object) {
    // Same order as onVisibilityChanged: listener first, then the base class.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EmptyFavoritesModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EmptyFavoritesModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<EmptyFavoritesModel_, EmptyFavoritesModel.Holder> listener) {
    // Setting or clearing a listener changes equals and hashCode, so the change is reported first.
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public EmptyFavoritesModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EmptyFavoritesModel_, EmptyFavoritesModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public EmptyFavoritesModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EmptyFavoritesModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EmptyFavoritesModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public EmptyFavoritesModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EmptyFavoritesModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EmptyFavoritesModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}

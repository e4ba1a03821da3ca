/*
 * Describes a time label row of a schedule list for Epoxy, where the string set through
 * time(String) is the only attribute beside four optional lifecycle listeners. Every setter
 * reports the change through onMutation() first. addTo registers the model and records its state,
 * handlePreBind and handlePostBind check that this state has not changed, and bind, unbind and
 * visibility events go to any listener that is set. equals and hashCode compare time by value and
 * the listeners only by whether they are set.
 */
package pro.maximus.atlas.ui.scedule.model;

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

import org.jetbrains.annotations.NotNull;

import pro.maximus.atlas.R;

/**
 * Epoxy model for {@link TimeModel} with listener and attribute setters.
 */
public class TimeModel_ extends TimeModel implements GeneratedModel<TimeModel.Holder>, TimeModelBuilder {
  /**
   * Called from handlePostBind after each bind; only whether it is null takes part in equals and
   * hashCode.
   */
  public OnModelBoundListener<TimeModel_, TimeModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the base unbind has run.
   */
  public OnModelUnboundListener<TimeModel_, TimeModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Called before the base class handles a visibility state event.
   */
  public OnModelVisibilityStateChangedListener<TimeModel_, TimeModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Called before the base class handles a visibility change with its percentages and pixel sizes.
   */
  public OnModelVisibilityChangedListener<TimeModel_, TimeModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo adds the model, then addWithDebugValidation records the state that the
    // bind-time checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TimeModel_)) return false;
    // Base fields such as id, layout and shown state are compared first.
    if (!super.equals(o)) return false;
    TimeModel_ that = (TimeModel_) o;
    // Listeners count only by presence, so replacing one non-null listener with another leaves the
    // models equal.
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
    // time is compared by value, and two nulls count as equal.
    if (time != null ? !time.equals(that.time) : that.time != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals. With base hash h, all four listeners set and
    // time null, the steps give h·31^5 + 31^4 + 31^3 + 31^2 + 31, that is h·31^5 + 954304,
    // wrapping on int overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (time != null ? time.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only time is printed before the base description; listeners are left out.
    return "TimeModel_{"
        + "time=" + time
        + "}"
        + super.toString();
  }

  @Override
  public TimeModel.Holder createNewHolder() {
    // A new holder is made for each view Epoxy creates for this model.
    return new TimeModel.Holder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Used unless layout(int) has been given another resource.
    return R.layout.rv_schedule_time;
  }

  @Override
  public TimeModel_ time(@NotNull String time) {
    // onMutation() runs before the field is assigned so Epoxy can flag a change made after the
    // model was added to a controller.
    onMutation();
    this.time = time;
    return this;
  }

  @Override
  public TimeModel_ onBind(
      OnModelBoundListener<TimeModel_, TimeModel.Holder> onModelBoundListener) {
    // Passing null removes the listener, and the change still goes through onMutation() and shifts
    // equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public TimeModel_ onUnbind(
      OnModelUnboundListener<TimeModel_, TimeModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public TimeModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TimeModel_, TimeModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public TimeModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TimeModel_, TimeModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public TimeModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    // The base class stores the callback; this override narrows the return type so chained calls
    // keep TimeModel_.
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public TimeModel_ id(@Nullable Number... ids) {
    // Each id variant hands its arguments to the base id logic and returns this for chaining.
    super.id(ids);
    return this;
  }

  @Override
  public TimeModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TimeModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TimeModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TimeModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TimeModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TimeModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TimeModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TimeModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TimeModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TimeModel_ reset() {
    // Listeners and time are cleared first, then super.reset() clears the base state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    time = null;
    super.reset();
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TimeModel.Holder object,
      final int position) {
    // A setter called between adding and binding makes this comparison with the state recorded in
    // addTo fail.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TimeModel.Holder object, int position) {
    // The listener runs before the check below, so a listener that changes the model is reported
    // as a change during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(TimeModel.Holder object) {
    // The base unbind runs first, and the listener is told afterwards.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @NotNull
  public String time() {
    // Returns the field as stored, without calling onMutation().
    return time;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TimeModel.Holder object) {
    // The listener sees the event before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TimeModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Same order as for state events: listener first, then the base class.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}

/*
 * Adds chainable setters, four listener hooks and debug state checks to NoInternetConnectionModel
 * so a controller can put the layout_no_internet_connection layout into an Epoxy list. addTo
 * records the model's state once it is added. handlePreBind and handlePostBind then check that
 * this state is unchanged, which is why each listener setter calls onMutation before it writes.
 * The listener fields are invoked from bind, unbind and the visibility callbacks. equals, hashCode
 * and reset all cover them, so list diffing and model reuse agree on which listeners are set.
 */
package pro.maximus.atlas.ui;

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

public class NoInternetConnectionModel_ extends NoInternetConnectionModel
    implements GeneratedModel<NoInternetConnectionModel.Holder>,
        NoInternetConnectionModelBuilder {
  /**
   * Set through onBind and invoked after each bind with the holder and adapter position; only
   * whether it is null takes part in equals and hashCode, and the same holds for the other three
   * listener fields.
   */
  public OnModelBoundListener<NoInternetConnectionModel_, NoInternetConnectionModel.Holder> boundListener;

  public OnModelUnboundListener<NoInternetConnectionModel_, NoInternetConnectionModel.Holder> unboundListener;

  public OnModelVisibilityStateChangedListener<NoInternetConnectionModel_, NoInternetConnectionModel.Holder> visibilityStateListener;

  public OnModelVisibilityChangedListener<NoInternetConnectionModel_, NoInternetConnectionModel.Holder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the recorded state is the one the model has once added; any later
    // change in hashCode is reported by the validate calls in the bind hooks.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof NoInternetConnectionModel_)) return false;
    if (!super.equals(o)) return false;
    NoInternetConnectionModel_ that = (NoInternetConnectionModel_) o;
    // Listeners are compared by nullness only: two models whose non-null listeners are different
    // lambdas still count as equal, so swapping one listener for another does not by itself make
    // the diff rebind the view.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0 instead of its own hash. With super.hashCode()
    // equal to h and only boundListener set, the four steps give 31h+1, then 961h+31, then
    // 29791h+961, then 923521h+29791, wrapping on int overflow.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder("NoInternetConnectionModel_{}");
    stringBuilder.append(super.toString());
    return stringBuilder.toString();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Used as the layout whenever layout(int) has not supplied another one.
    return R.layout.layout_no_internet_connection;
  }

  @Override
  public NoInternetConnectionModel.Holder createNewHolder() {
    return new NoInternetConnectionModel.Holder();
  }

  @Override
  public void handlePostBind(final NoInternetConnectionModel.Holder holder, int position) {
    // The listener runs before the check, so a listener that mutates the model during bind is
    // caught by the validation on the next line.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, final NoInternetConnectionModel.Holder holder, final int position) {
    // Fails if the hashCode differs from the value recorded in addTo, which means a setter ran
    // after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public NoInternetConnectionModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public NoInternetConnectionModel_ onBind(
      OnModelBoundListener<NoInternetConnectionModel_, NoInternetConnectionModel.Holder> boundListener) {
    // onMutation comes before the write so that Epoxy can reject a change to a model that is
    // already added to a controller.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public NoInternetConnectionModel_ onUnbind(
      OnModelUnboundListener<NoInternetConnectionModel_, NoInternetConnectionModel.Holder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public NoInternetConnectionModel_ reset() {
    // The listeners live in this class, so they are cleared here before super.reset; otherwise a
    // reset instance would keep calling the old callbacks.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    super.reset();
    return this;
  }

  @Override
  public NoInternetConnectionModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NoInternetConnectionModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NoInternetConnectionModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(NoInternetConnectionModel.Holder holder) {
    // Base unbind runs first, and the unbound listener is then called with the same holder.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NoInternetConnectionModel.Holder holder) {
    // Here the listener runs before the base handler, the reverse of the order used in unbind.
    if (visibilityListener != null) {
      visibilityListener
          .onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, NoInternetConnectionModel.Holder holder) {
    if (visibilityStateListener != null) {
      visibilityStateListener
          .onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public NoInternetConnectionModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NoInternetConnectionModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NoInternetConnectionModel_, NoInternetConnectionModel.Holder> visibilityListener) {
    onMutation();
    this.visibilityListener = visibilityListener;
    return this;
  }

  @Override
  public NoInternetConnectionModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NoInternetConnectionModel_, NoInternetConnectionModel.Holder> visibilityStateListener) {
    onMutation();
    this.visibilityStateListener = visibilityStateListener;
    return this;
  }

  @Override
  public NoInternetConnectionModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NoInternetConnectionModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NoInternetConnectionModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NoInternetConnectionModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NoInternetConnectionModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public NoInternetConnectionModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}

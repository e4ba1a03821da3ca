/*
 * Extends SectionModel into an Epoxy list model for an artist section header, set up through
 * chained calls that each return the same instance. Each setter calls onMutation before writing,
 * and addTo stores the model's hash so the pre- and post-bind hooks can detect fields changed
 * after the model was added. equals and hashCode drive Epoxy's diffing: they compare sectionName
 * by value but the four listeners only by whether they are set. Bind, unbind and visibility events
 * are forwarded to whichever listeners are set.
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

import org.jetbrains.annotations.NotNull;

import pro.maximus.atlas.R;

public class SectionModel_ extends SectionModel
    implements GeneratedModel<SectionModel.Holder>, SectionModelBuilder {
  /**
   * Called from handlePostBind after each bind; null means no callback. Only its presence, not its
   * identity, counts in equals and hashCode.
   */
  public OnModelBoundListener<SectionModel_, SectionModel.Holder> boundListener;

  /**
   * Called from unbind after the superclass has unbound the holder.
   */
  public OnModelUnboundListener<SectionModel_, SectionModel.Holder> unboundListener;

  /**
   * Receives visibility state changes before the superclass handles them.
   */
  public OnModelVisibilityStateChangedListener<SectionModel_, SectionModel.Holder> visibilityStateListener;

  /**
   * Receives visible-size changes, as percentages and pixel sizes, before the superclass handles
   * them.
   */
  public OnModelVisibilityChangedListener<SectionModel_, SectionModel.Holder> visibilityListener;

  /**
   * Registers with the controller first, then stores the current hash so later bind-time checks
   * can compare against it; changing a field after this point is what those checks flag.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Equality covers the superclass state plus this model's fields; Epoxy uses it to decide whether
   * a bound view needs rebinding.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SectionModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SectionModel_ that = (SectionModel_) o;
    // Listeners match when both are set or both are null, so replacing one lambda with another
    // leaves the models equal and does not by itself cause a rebind.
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
    // Two null names are equal; a null name never equals a set one.
    if (sectionName != null ? !sectionName.equals(that.sectionName) : that.sectionName != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: a listener adds 1 when set and 0 when null. Example: from a superclass hash h
   * with nothing set, the result is h*31^5 = h*28629151; setting only boundListener adds 31^4 =
   * 923521.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (sectionName != null ? sectionName.hashCode() : 0);
    return result;
  }

  /**
   * Lists only sectionName, followed by the superclass text; listeners are left out.
   */
  @Override
  public String toString() {
    return "SectionModel_{"
        + "sectionName=" + sectionName
        + "}"
        + super.toString();
  }

  @Override
  public SectionModel.Holder createNewHolder() {
    return new SectionModel.Holder();
  }

  /**
   * Runs the bound listener first, then checks the hash again, so a listener or bind code that
   * mutates the model is caught here.
   */
  @Override
  public void handlePostBind(SectionModel.Holder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Checks before binding that nothing changed between addTo and this bind.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SectionModel.Holder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * hide, show and the other pass-through overrides add no behaviour; they only narrow the return
   * type so chains keep the SectionModel_ type.
   */
  @Override
  public SectionModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Like every setter here, calls onMutation before writing the field so a change after the model
   * was added can be rejected.
   */
  @Override
  public SectionModel_ onBind(
      OnModelBoundListener<SectionModel_, SectionModel.Holder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public SectionModel_ onUnbind(
      OnModelUnboundListener<SectionModel_, SectionModel.Holder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  /**
   * Clears this model's listeners and sectionName before the superclass resets its own state,
   * returning the model to its unconfigured form for reuse.
   */
  @Override
  public SectionModel_ reset() {
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    sectionName = null;
    super.reset();
    return this;
  }

  /**
   * Stores the header text that equals, hashCode and toString read.
   */
  @Override
  public SectionModel_ sectionName(@NotNull String sectionName) {
    onMutation();
    this.sectionName = sectionName;
    return this;
  }

  @Override
  public SectionModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SectionModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SectionModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void unbind(SectionModel.Holder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Forwards the reading to the visibility listener first, then to the superclass.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleWidth, int visibleHeight, SectionModel.Holder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SectionModel.Holder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Returns the field directly; after reset it is null until sectionName(String) runs again.
   */
  @NotNull
  public String sectionName() {
    return sectionName;
  }

  @Override
  public SectionModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SectionModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionModel_, SectionModel.Holder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public SectionModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionModel_, SectionModel.Holder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  /**
   * The id overloads hand off to the superclass and return this model; Epoxy uses the id to match
   * models across list updates.
   */
  @Override
  public SectionModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SectionModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SectionModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SectionModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SectionModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Layout used when layout(int) was never called.
   */
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.rv_artist_section_header;
  }
}

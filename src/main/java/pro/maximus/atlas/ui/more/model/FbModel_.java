/*
 * Extends FbModel with the same four optional lifecycle callbacks, and exposes FbModel's click
 * listener through fluent setters and a getter. A click listener can be a plain
 * View.OnClickListener, which is stored as given, or a model click listener, which is wrapped
 * first; both paths end in setListener. The lifecycle callbacks count only by their presence, but
 * the click listener takes part in equals, hashCode and toString by its own value. Setters call
 * onMutation first, and each bind is bracketed by checks that the state still matches what was
 * added to the controller.
 */
package pro.maximus.atlas.ui.more.model;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import org.jetbrains.annotations.Nullable;

import pro.maximus.atlas.R;

public class FbModel_ extends FbModel implements GeneratedModel<FbModel.Holder>, FbModelBuilder {
  /**
   * These callbacks are optional; when one is null, the matching hook only does the base work.
   */
  public OnModelBoundListener<FbModel_, FbModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<FbModel_, FbModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<FbModel_, FbModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<FbModel_, FbModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public FbModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model for debug validation after the base add, so that the checks in
    // handlePreBind and handlePostBind have a state to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FbModel_)) return false;
    if (!super.equals(o)) return false;
    FbModel_ that = (FbModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // The click listener is compared with its own equals. Two listener instances that do not
    // override equals therefore make the models unequal, whereas the four callbacks above compare
    // only by presence.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Adds the listener's hash, or 0 when no listener is set, after the four presence bits. With
    // base hash h, no callbacks and no listener, the result is h*31^5 = h*28629151, with int
    // overflow wrapping.
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Builds FbModel_{listener=...} from the listener's own string, which is null when none is
    // set, and appends the base description after it.
    builder.append("FbModel_{");
    builder.append("listener=");
    builder.append(getListener());
    builder.append("}");
    builder.append(super.toString());
    return builder.toString();
  }

  @Override
  public FbModel.Holder createNewHolder() {
    return new FbModel.Holder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // This layout is used unless layout(int) has set another.
    return R.layout.rv_more_fb_item;
  }

  @Override
  public void handlePostBind(FbModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound callback, so any change that callback makes is reported with the
    // bind-call message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, FbModel.Holder object, int position) {
    // Catches changes made between adding and binding, which are reported with a message different
    // from the post-bind check.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FbModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FbModel_ onBind(OnModelBoundListener<FbModel_, FbModel.Holder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation comes before the write, so the base class can object to edits made after the
    // model was added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public FbModel_ onUnbind(OnModelUnboundListener<FbModel_, FbModel.Holder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public FbModel_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clears the click listener directly through the base setter, which skips the onMutation call
    // that the listener overloads make.
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public FbModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FbModel_ listener(@Nullable OnModelClickListener<FbModel_, FbModel.Holder> listener) {
    onMutation();
    // A null model click listener clears the stored listener instead of being wrapped.
    if (listener == null) {
      super.setListener(null);
    } else {
      // The wrapper is passed to the same setListener used by the View.OnClickListener overload,
      // so the two listener setters share one stored value.
      super.setListener(new WrappedEpoxyModelClickListener<>(listener));
    }
    return this;
  }

  @Override
  public FbModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FbModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(FbModel.Holder holder) {
    // The base unbind runs first, then the unbound callback.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FbModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // The visibility callback is notified before the base hook; onVisibilityStateChanged below
    // follows the same order.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FbModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FbModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FbModel_ listener(@Nullable  View.OnClickListener listener) {
    // The listener is stored without wrapping, and null clears it.
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Override
  public FbModel_ onVisibilityChanged(OnModelVisibilityChangedListener<FbModel_, FbModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public FbModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FbModel_, FbModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  /**
   * Returns whatever setListener last stored, which is the wrapper when the model-click overload
   * was used.
   */
  @Nullable
  public  View.OnClickListener listener() {
    return super.getListener();
  }

  @Override
  public FbModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FbModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FbModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FbModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FbModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FbModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}

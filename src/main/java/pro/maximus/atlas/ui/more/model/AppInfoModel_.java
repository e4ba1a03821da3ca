/*
 * Extends AppInfoModel with four optional lifecycle callbacks (bind, unbind, visibility state and
 * visibility change), and gives Epoxy its layout and holder type. Each callback setter calls
 * onMutation before it stores its value. When the model is added to a controller it registers for
 * debug validation, and before and after each bind it checks that its state still matches what was
 * added. Every setter returns this so calls chain, and reset clears the callbacks before the base
 * state. Equality and hashing count only whether each callback is set, not which instance it is.
 */
package pro.maximus.atlas.ui.more.model;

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

public class AppInfoModel_ extends AppInfoModel implements GeneratedModel<AppInfoModel.Holder>,
    AppInfoModelBuilder {
  /**
   * Each of the four callbacks is optional; when one is null, the matching hook below does only
   * the base work.
   */
  public OnModelBoundListener<AppInfoModel_, AppInfoModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<AppInfoModel_, AppInfoModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<AppInfoModel_, AppInfoModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<AppInfoModel_, AppInfoModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public AppInfoModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for debug validation after the base add, so that the bind-time checks
    // can detect changes made once the model is in the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AppInfoModel_)) return false;
    // Base state is compared first. The callback checks below look only at whether each callback
    // is set, so two models that hold different lambdas of the same kinds still compare equal.
    if (!super.equals(o)) return false;
    AppInfoModel_ that = (AppInfoModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each callback adds 1 if present or 0 if absent before the next multiply by 31. With base
    // hash h and only the bound callback set, the result is h*923521 + 29791, that is h*31^4 +
    // 31^3, with int overflow wrapping.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the literal AppInfoModel_{} followed by the base description, because this class adds
    // no printed fields.
    StringBuilder builder = new StringBuilder("AppInfoModel_{}");
    builder.append(super.toString());
    return builder.toString();
  }

  @Override
  public AppInfoModel.Holder createNewHolder() {
    return new AppInfoModel.Holder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // This layout is used unless layout(int) has set another.
    return R.layout.layout_app_info;
  }

  @Override
  public void handlePostBind(AppInfoModel.Holder object, int position) {
    // The bound callback runs before the validation, so any change the callback makes to the model
    // is caught by the check that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, AppInfoModel.Holder object, int position) {
    // Checks for changes made between adding and binding. handlePostBind repeats the check with a
    // message that names the bind call, so the two messages show in which phase the change
    // happened.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AppInfoModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public AppInfoModel_ onBind(OnModelBoundListener<AppInfoModel_, AppInfoModel.Holder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation runs before the field changes, so the base class gets a chance to object to edits
    // made after the model was added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public AppInfoModel_ onUnbind(OnModelUnboundListener<AppInfoModel_, AppInfoModel.Holder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public AppInfoModel_ reset() {
    // The callbacks are cleared here and the base state afterwards, so a reused model carries none
    // of its old callbacks.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public AppInfoModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AppInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AppInfoModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(AppInfoModel.Holder holder) {
    // The base unbind runs before the unbound callback. This is the reverse of the visibility
    // hooks below, which notify their callback first and the base afterwards.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AppInfoModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AppInfoModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AppInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AppInfoModel_ onVisibilityChanged(OnModelVisibilityChangedListener<AppInfoModel_, AppInfoModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public AppInfoModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AppInfoModel_, AppInfoModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public AppInfoModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AppInfoModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AppInfoModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AppInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AppInfoModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AppInfoModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}

/*
 * Builds one menu row for an Epoxy list and forwards its lifecycle events to optional listeners. A
 * controller configures the row through chained calls (an id, listeners, a click listener) and
 * then calls addTo. Epoxy later creates a MenuModel.Holder, inflates rv_more_menu_item and calls
 * the bind, visibility and unbind hooks. Every setter calls onMutation before writing, and both
 * bind hooks compare against the state recorded at addTo, so the model must be fully configured
 * before it is added. equals and hashCode let Epoxy decide whether the row changed, and they count
 * listeners only by whether each one is set.
 */
package pro.maximus.atlas.ui.more.model;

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

import org.jetbrains.annotations.Nullable;

import pro.maximus.atlas.R;

public class MenuModel_ extends MenuModel implements GeneratedModel<MenuModel.Holder>, MenuModelBuilder {
  /**
   * Called after each bind with this model, the holder and the adapter position; null means no
   * callback.
   */
  public OnModelBoundListener<MenuModel_, MenuModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  public OnModelUnboundListener<MenuModel_, MenuModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  public OnModelVisibilityStateChangedListener<MenuModel_, MenuModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  public OnModelVisibilityChangedListener<MenuModel_, MenuModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public MenuModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This runs after super.addTo so the state it records is the model as added; both validate
    // calls in the bind hooks compare against that record.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MenuModel_)) {
      return false;
    }
    // State held by the superclass is compared first, and a mismatch there ends the check early.
    if(!super.equals(o)) return false;
    MenuModel_ that = (MenuModel_) o;
    // Listeners are compared only by whether each one is set, so a rebuilt model with a new but
    // equivalent lambda still counts as unchanged and is not rebound.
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
    // The click listener follows the same null-only rule, so swapping one function for another
    // leaves the two models equal.
    if ((getMenuClickListener() == null) != (that.getMenuClickListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The hash mirrors equals, with one bit per field for set or unset. With superclass hash h, no
    // lifecycle listeners and a click listener set, the result is h*31^5 + 1 = h*28629151 + 1,
    // wrapping on int overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getMenuClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the class tag and the superclass string are printed; the click listener never appears.
    return new StringBuilder("MenuModel_{}")
                      .append(super.toString()).toString();
  }

  @Override
  public MenuModel.Holder createNewHolder() {
    return new MenuModel.Holder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // This layout is used unless layout(int) chooses another one.
    return R.layout.rv_more_menu_item;
  }

  @Override
  public void handlePostBind(final MenuModel.Holder object, int position) {
    // The bound listener runs before the check, so any change it makes to the model is caught on
    // the next line.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MenuModel.Holder object,
      final int position) {
    // Fails when the model was changed after addTo but before Epoxy bound it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MenuModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MenuModel_ menuClickListener(@Nullable Function1<? super MenuModel.Menu, Unit> menuClickListener) {
    // onMutation comes before the write so that a model already added to a controller is flagged
    // before its state changes.
    onMutation();
    super.setMenuClickListener(menuClickListener);
    return this;
  }

  @Override
  public MenuModel_ onBind(
      OnModelBoundListener<MenuModel_, MenuModel.Holder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public MenuModel_ onUnbind(
      OnModelUnboundListener<MenuModel_, MenuModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public MenuModel_ reset() {
    // Clears all four lifecycle listeners and the click listener, then lets the superclass reset
    // its own state. The superclass setter is used directly, without onMutation.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setMenuClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public MenuModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MenuModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MenuModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(MenuModel.Holder object) {
    super.unbind(object);
    // The unbound listener is called only after super.unbind has returned.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Nullable
  public Function1<? super MenuModel.Menu, Unit> menuClickListener() {
    return super.getMenuClickListener();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MenuModel.Holder object) {
    // The listener sees the visibility values before the superclass handles them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MenuModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MenuModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MenuModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MenuModel_, MenuModel.Holder> onModelVisibilityChangedListener) {
    // Like the other listener setters, this marks a mutation before storing, and null removes the
    // callback.
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public MenuModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MenuModel_, MenuModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public MenuModel_ id(long id) {
    // Each id overload forwards to the superclass and returns this as MenuModel_, so chained calls
    // keep the concrete type.
    super.id(id);
    return this;
  }

  @Override
  public MenuModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MenuModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MenuModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MenuModel_ id(@androidx.annotation.Nullable CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public MenuModel_ id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }
}

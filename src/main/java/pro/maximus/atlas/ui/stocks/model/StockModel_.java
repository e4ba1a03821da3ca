/*
 * Holds one stock row for an Epoxy list: the setters record the Stock, the click handler and the
 * lifecycle listeners, and Epoxy then binds the row into StockModel.Holder using the
 * rv_contest_item layout. Every setter calls onMutation first, so Epoxy can reject edits once the
 * model has been added to a controller. addTo records the model's state, and handlePreBind and
 * handlePostBind later check it. equals and hashCode decide whether a row needs rebinding, and
 * they compare listeners only by whether they are set.
 */
package pro.maximus.atlas.ui.stocks.model;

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
import pro.maximus.atlas.model.Stock;

public class StockModel_ extends StockModel implements GeneratedModel<StockModel.Holder>, StockModelBuilder {
  /**
   * These listener fields count only by presence in equals and hashCode, so replacing one non-null
   * listener with another does not make the row look changed.
   */
  public OnModelBoundListener<StockModel_, StockModel.Holder> onBindListener_Stock;

  public OnModelUnboundListener<StockModel_, StockModel.Holder> onUnbindListener_Stock;

  public OnModelVisibilityStateChangedListener<StockModel_, StockModel.Holder> onVisibilityStateChangedListener_Stock;

  public OnModelVisibilityChangedListener<StockModel_, StockModel.Holder> onVisibilityChangedListener_Stock;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, after super.addTo has run, so the validate calls in
    // the bind hooks can detect later changes.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof StockModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StockModel_ that = (StockModel_) o;
    // Only null versus non-null is compared here. Two models with different listener instances but
    // the same Stock are still equal, so a new listener alone does not trigger a rebind.
    if ((onBindListener_Stock == null) != (that.onBindListener_Stock == null)) {
      return false;
    }
    if ((onUnbindListener_Stock == null) != (that.onUnbindListener_Stock == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_Stock == null) != (that.onVisibilityStateChangedListener_Stock == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_Stock == null) != (that.onVisibilityChangedListener_Stock == null)) {
      return false;
    }
    // Stock is the only value compared by content, through Stock.equals. Two nulls match, but null
    // against a Stock does not.
    if (getStock() != null ? !getStock().equals(that.getStock()) : that.getStock() != null) {
      return false;
    }
    if ((getOnClick() == null) != (that.getOnClick() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each presence flag adds 0 or 1 before the next multiply by 31, and the int wraps on
    // overflow. With only onBind set and a null Stock, the six steps give super.hashCode()*31^6 +
    // 31^5, where 31^5 is 28629151.
    result = 31 * result + (onBindListener_Stock != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_Stock != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_Stock != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_Stock != null ? 1 : 0);
    result = 31 * result + (getStock() != null ? getStock().hashCode() : 0);
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("StockModel_{stock=")
        .append(getStock())
        .append(", onClick=")
        .append(getOnClick())
        .append("}")
        .append(super.toString())
        .toString();
  }

  @Override
  public Holder createNewHolder() {
    return new Holder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.rv_contest_item;
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // The bind listener runs before the check, so a listener that changes the model during binding
    // is caught by the validation that follows.
    if (onBindListener_Stock != null) {
      onBindListener_Stock.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object, int position) {
    // Fails before any view work if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public StockModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public StockModel_ onBind(OnModelBoundListener<StockModel_, StockModel.Holder> listener) {
    onMutation();
    this.onBindListener_Stock = listener;
    return this;
  }

  @Override
  public StockModel_ onUnbind(OnModelUnboundListener<StockModel_, StockModel.Holder> listener) {
    onMutation();
    this.onUnbindListener_Stock = listener;
    return this;
  }

  @Override
  public StockModel_ reset() {
    onBindListener_Stock = null;
    onUnbindListener_Stock = null;
    onVisibilityStateChangedListener_Stock = null;
    onVisibilityChangedListener_Stock = null;
    super.setStock(null);
    super.setOnClick(null);
    super.reset();
    return this;
  }

  @Override
  public StockModel_ stock(@Nullable Stock stock) {
    onMutation();
    super.setStock(stock);
    return this;
  }

  @Override
  public StockModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public StockModel_ onClick(@Nullable OnModelClickListener<StockModel_, StockModel.Holder> onClick) {
    onMutation();
    // A model-aware listener is wrapped in WrappedEpoxyModelClickListener so it fits the same
    // View.OnClickListener slot as the other overload. Null clears the slot instead of wrapping.
    if (onClick == null) {
      super.setOnClick(null);
    } else {
      super.setOnClick(new WrappedEpoxyModelClickListener<>(onClick));
    }
    return this;
  }

  @Override
  public StockModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StockModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(Holder object) {
    // The base unbind runs first, so the listener is called after that work has finished.
    super.unbind(object);
    if (onUnbindListener_Stock != null) {
      onUnbindListener_Stock.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder object) {
    // In both visibility callbacks, the listener receives the event before the base handler does.
    if (onVisibilityChangedListener_Stock != null) {
      onVisibilityChangedListener_Stock.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder object) {
    if (onVisibilityStateChangedListener_Stock != null) {
      onVisibilityStateChangedListener_Stock.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public StockModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * This getter returns the current Stock without calling onMutation, so it is fine to call after
   * the model has been added.
   */
  @Nullable
  public Stock stock() {
    return super.getStock();
  }

  @Override
  public StockModel_ onClick(@Nullable View.OnClickListener onClick) {
    onMutation();
    // A plain listener is stored as given, with no wrapping, and onClick() returns this same
    // object.
    super.setOnClick(onClick);
    return this;
  }

  @Override
  public StockModel_ onVisibilityChanged(
      @Nullable OnModelVisibilityChangedListener<StockModel_, StockModel.Holder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener_Stock = onVisibilityChanged;
    return this;
  }

  @Override
  public StockModel_ onVisibilityStateChanged(
      @Nullable OnModelVisibilityStateChangedListener<StockModel_, StockModel.Holder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener_Stock = onVisibilityStateChanged;
    return this;
  }

  @Nullable
  public View.OnClickListener onClick() {
    return super.getOnClick();
  }

  @Override
  public StockModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StockModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StockModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StockModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StockModel_ id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public StockModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}

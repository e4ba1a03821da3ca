/*
 * Wraps DateModel for an Epoxy list. It holds a nullable Timetable through the base class's
 * getDate and setDate, plus four listener fields, and inflates rv_artist_date_item by default. The
 * date setter and the listener setters call onMutation before writing. addTo records the model's
 * hash, and handlePreBind and handlePostBind check that it is unchanged, so any write made after
 * adding is reported. equals and hashCode include the date by value and the listeners by nullness
 * only, and reset clears both so the instance can be reused.
 */
package pro.maximus.atlas.ui.artist.model;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

import pro.maximus.atlas.R;
import pro.maximus.atlas.model.artists.Timetable;

public class DateModel_ extends DateModel
    implements GeneratedModel<DateModel.Holder>, DateModelBuilder {
  public OnModelBoundListener<DateModel_, DateModel.Holder> boundListener;

  public OnModelUnboundListener<DateModel_, DateModel.Holder> unboundListener;

  public OnModelVisibilityStateChangedListener<DateModel_, DateModel.Holder> visibilityStateListener;

  public OnModelVisibilityChangedListener<DateModel_, DateModel.Holder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DateModel_)) return false;
    if (!super.equals(o)) return false;
    DateModel_ that = (DateModel_) o;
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
    // Unlike the listeners, the date is compared with Timetable.equals. A new Timetable with equal
    // content keeps the models equal and avoids a rebind, and a null date equals only a null date.
    if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // A null date contributes 0, the same as an absent listener, so a model with no date and no
    // listeners hashes to 31^5 times super.hashCode().
    result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The output reads DateModel_{date=...}, with the Timetable's own string (or null) inside the
    // braces, followed by the base model's toString.
    StringBuilder stringBuilder = new StringBuilder("DateModel_{date=");
    stringBuilder.append(getDate());
    stringBuilder.append("}");
    stringBuilder.append(super.toString());
    return stringBuilder.toString();
  }

  @Override
  public DateModel.Holder createNewHolder() {
    return new DateModel.Holder();
  }

  @Override
  public DateModel_ date(@Nullable Timetable date) {
    // Called before super.setDate so the change is checked against a model that is already added
    // to a controller.
    onMutation();
    super.setDate(date);
    return this;
  }

  @Override
  public void handlePostBind(final DateModel.Holder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Checks again after the bound listener, so a listener that changes the date while binding is
    // reported together with this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, final DateModel.Holder holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DateModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public DateModel_ onBind(OnModelBoundListener<DateModel_, DateModel.Holder> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public DateModel_ onUnbind(OnModelUnboundListener<DateModel_, DateModel.Holder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public DateModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    // The date is cleared through the base setter rather than date(Timetable), so reset does not
    // pass through onMutation.
    super.setDate(null);
    super.reset();
    return this;
  }

  @Override
  public DateModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DateModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DateModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(DateModel.Holder holder) {
    // Base unbind runs first; the unbound listener then receives the holder.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Nullable
  public Timetable date() {
    return super.getDate();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DateModel.Holder holder) {
    // The listener is notified before the base handler, the opposite of the order in unbind.
    if (visibilityListener != null) {
      visibilityListener
          .onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DateModel.Holder holder) {
    if (visibilityStateListener != null) {
      visibilityStateListener
          .onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public DateModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DateModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DateModel_, DateModel.Holder> visibilityListener) {
    onMutation();
    this.visibilityListener = visibilityListener;
    return this;
  }

  @Override
  public DateModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DateModel_, DateModel.Holder> visibilityStateListener) {
    onMutation();
    this.visibilityStateListener = visibilityStateListener;
    return this;
  }

  @Override
  public DateModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DateModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DateModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DateModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DateModel_ id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public DateModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.rv_artist_date_item;
  }
}

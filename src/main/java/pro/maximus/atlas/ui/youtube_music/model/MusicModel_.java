/*
 * Holds one music row for an Epoxy list: the image string, the click handler and the lifecycle
 * listeners are set through chained calls, and Epoxy binds the row into MusicModel.Holder with the
 * layout_youtube_music_item layout. Setters call onMutation before writing, so Epoxy can refuse
 * changes after the model has been added to a controller. addTo captures state that handlePreBind
 * and handlePostBind validate against. equals and hashCode compare the image by value but
 * listeners only by presence, and this decides when a row is rebound.
 */
package pro.maximus.atlas.ui.youtube_music.model;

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

public class MusicModel_ extends MusicModel implements GeneratedModel<MusicModel.Holder>, MusicModelBuilder {
  /**
   * Only whether this field is null matters to equals and hashCode. Swapping in a different
   * non-null listener is not seen as a change.
   */
  public OnModelBoundListener<MusicModel_, MusicModel.Holder> onBindListener_MusicModel;

  public OnModelUnboundListener<MusicModel_, MusicModel.Holder> onUnbindListener_MusicModel;

  public OnModelVisibilityStateChangedListener<MusicModel_, MusicModel.Holder> onVisibilityStateChangedListener_MusicModel;

  public OnModelVisibilityChangedListener<MusicModel_, MusicModel.Holder> onVisibilityChangedListener_MusicModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The state snapshot is taken after the base addTo, and both bind hooks later compare against
    // it.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MusicModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MusicModel_ that = (MusicModel_) o;
    // Listeners are compared by presence alone, so rebuilding a row with new listener objects but
    // the same image keeps the models equal.
    if ((onBindListener_MusicModel == null) != (that.onBindListener_MusicModel == null)) {
      return false;
    }
    if ((onUnbindListener_MusicModel == null) != (that.onUnbindListener_MusicModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_MusicModel == null) != (that.onVisibilityStateChangedListener_MusicModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_MusicModel == null) != (that.onVisibilityChangedListener_MusicModel == null)) {
      return false;
    }
    // The image is compared with String.equals. Two null images match, and null against a string
    // does not.
    if (getImage() != null ? !getImage().equals(that.getImage()) : that.getImage() != null) {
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
    // Flags add 0 or 1 between multiplies by 31, with int overflow wrapping. With no listeners, a
    // null image and onClick set, the result is super.hashCode()*31^6 + 1.
    result = 31 * result + (onBindListener_MusicModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_MusicModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_MusicModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_MusicModel != null ? 1 : 0);
    result = 31 * result + (getImage() != null ? getImage().hashCode() : 0);
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("MusicModel_{image=")
        .append(getImage())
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
    return R.layout.layout_youtube_music_item;
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // The listener runs before validation, so any change it makes to the model during bind is
    // detected right after.
    if (onBindListener_MusicModel != null) {
      onBindListener_MusicModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object, int position) {
    // Catches a change made after addTo but before the row is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MusicModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MusicModel_ image(@Nullable String image) {
    // onMutation runs before the write, so a rejected change leaves the stored image untouched.
    onMutation();
    super.setImage(image);
    return this;
  }

  @Override
  public MusicModel_ onBind(OnModelBoundListener<MusicModel_, MusicModel.Holder> listener) {
    onMutation();
    this.onBindListener_MusicModel = listener;
    return this;
  }

  @Override
  public MusicModel_ onUnbind(OnModelUnboundListener<MusicModel_, MusicModel.Holder> listener) {
    onMutation();
    this.onUnbindListener_MusicModel = listener;
    return this;
  }

  @Override
  public MusicModel_ reset() {
    onBindListener_MusicModel = null;
    onUnbindListener_MusicModel = null;
    onVisibilityStateChangedListener_MusicModel = null;
    onVisibilityChangedListener_MusicModel = null;
    super.setImage(null);
    super.setOnClick(null);
    super.reset();
    return this;
  }

  @Override
  public MusicModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MusicModel_ onClick(@Nullable OnModelClickListener<MusicModel_, MusicModel.Holder> onClick) {
    onMutation();
    if (onClick == null) {
      // Null clears the click slot directly. Anything else is wrapped so the model-aware listener
      // can sit where a View.OnClickListener is expected.
      super.setOnClick(null);
    } else {
      super.setOnClick(new WrappedEpoxyModelClickListener<>(onClick));
    }
    return this;
  }

  @Override
  public MusicModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MusicModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(Holder object) {
    // The listener is notified only after the base unbind has completed.
    super.unbind(object);
    if (onUnbindListener_MusicModel != null) {
      onUnbindListener_MusicModel.onModelUnbound(this, object);
    }
  }

  /**
   * This getter reads the stored image without calling onMutation.
   */
  @Nullable
  public String image() {
    return super.getImage();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder object) {
    // The listener sees each visibility event first, then the base handler runs.
    if (onVisibilityChangedListener_MusicModel != null) {
      onVisibilityChangedListener_MusicModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder object) {
    if (onVisibilityStateChangedListener_MusicModel != null) {
      onVisibilityStateChangedListener_MusicModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MusicModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MusicModel_ onClick(@Nullable View.OnClickListener onClick) {
    onMutation();
    // The view listener is stored unwrapped, and onClick() hands back that same instance.
    super.setOnClick(onClick);
    return this;
  }

  @Override
  public MusicModel_ onVisibilityChanged(
      @Nullable OnModelVisibilityChangedListener<MusicModel_, MusicModel.Holder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener_MusicModel = onVisibilityChanged;
    return this;
  }

  @Override
  public MusicModel_ onVisibilityStateChanged(
      @Nullable OnModelVisibilityStateChangedListener<MusicModel_, MusicModel.Holder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener_MusicModel = onVisibilityStateChanged;
    return this;
  }

  @Nullable
  public View.OnClickListener onClick() {
    return super.getOnClick();
  }

  @Override
  public MusicModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MusicModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MusicModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MusicModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MusicModel_ id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public MusicModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}

/*
 * Describes one video row for an Epoxy list. It builds a VideoModel.Holder on the
 * rv_artist_video_item layout, carries a videoId, a Lifecycle and a full-screen callback taking a
 * String and a Float, and forwards bind, unbind and visibility events to optional listeners. Each
 * chaining setter calls onMutation before storing its value, and handlePreBind and handlePostBind
 * then check that nothing changed after the model was added to a controller. equals and hashCode
 * compare videoId by value, but compare the listeners, the callback and lifecycle only by whether
 * they are set.
 */
package pro.maximus.atlas.ui.artist.model;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.Lifecycle;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.maximus.atlas.R;

public class VideoModel_ extends VideoModel implements GeneratedModel<VideoModel.Holder>, VideoModelBuilder {
  /**
   * Called from handlePostBind with this model, the holder and the adapter position; the other
   * three listener fields are called from unbind, onVisibilityStateChanged and onVisibilityChanged
   * in turn.
   */
  public OnModelBoundListener<VideoModel_, VideoModel.Holder> onBindListener;

  public OnModelUnboundListener<VideoModel_, VideoModel.Holder> onUnbindListener;

  public OnModelVisibilityStateChangedListener<VideoModel_, VideoModel.Holder> onVisibilityStateChangedListener;

  public OnModelVisibilityChangedListener<VideoModel_, VideoModel.Holder> onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The base class adds the model first, and only then is the controller's debug validation run
    // for this add.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VideoModel_)) return false;
    if (!super.equals(o)) return false;
    VideoModel_ that = (VideoModel_) o;
    // Listeners are compared only by presence: two models with the same videoId whose onBind
    // listeners are different non-null lambdas are equal, so swapping one lambda for another does
    // not by itself make the models differ.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if ((fullScreenListener == null) != (that.fullScreenListener == null)) {
      return false;
    }
    // videoId is the one field compared by content; null matches only null, so a model with no id
    // never equals one with an id.
    if (getVideoId() != null ? !getVideoId().equals(that.getVideoId()) : that.getVideoId() != null) {
      return false;
    }
    if ((lifecycle == null) != (that.lifecycle == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each optional field adds 1 when set and 0 when null, mirroring equals so that equal models
    // hash alike; with base hash h and only onBindListener set, the first step gives 31*h+1.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (fullScreenListener != null ? 1 : 0);
    result = 31 * result + (getVideoId() != null ? getVideoId().hashCode() : 0);
    result = 31 * result + (lifecycle == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Only videoId and lifecycle are printed, followed by the base class string; the listeners and
    // callback are left out.
    return new StringBuilder("VideoModel_{")
        .append("videoId=")
        .append(getVideoId())
        .append(", ")
        .append("lifecycle=")
        .append(lifecycle)
        .append("}")
        .append(super.toString())
        .toString();
  }

  @Override
  public VideoModel.Holder createNewHolder() {
    return new VideoModel.Holder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Used unless layout(int) sets a different resource.
    return R.layout.rv_artist_video_item;
  }

  @Override
  public VideoModel_ fullScreenListener(
      @NotNull Function2<? super String, ? super Float, Unit> fullScreenListener) {
    // As in every setter here, onMutation runs before the field changes.
    onMutation();
    this.fullScreenListener = fullScreenListener;
    return this;
  }

  @Override
  public void handlePostBind(final VideoModel.Holder object, int position) {
    // The bound listener runs before the check, so a listener that changes the model is also
    // reported, with the position in the message.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final VideoModel.Holder object,
      final int position) {
    // Runs before binding to catch changes made between addTo and the bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public VideoModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VideoModel_ lifecycle(@NotNull Lifecycle lifecycle) {
    onMutation();
    this.lifecycle = lifecycle;
    return this;
  }

  @Override
  public VideoModel_ onBind(
      OnModelBoundListener<VideoModel_, VideoModel.Holder> listener) {
    onMutation();
    this.onBindListener = listener;
    return this;
  }

  @Override
  public VideoModel_ onUnbind(
      OnModelUnboundListener<VideoModel_, VideoModel.Holder> listener) {
    onMutation();
    this.onUnbindListener = listener;
    return this;
  }

  @Override
  public VideoModel_ reset() {
    // Clears every listener, the callback, videoId and lifecycle, then lets the base class reset
    // its own state; videoId goes through super.setVideoId because the parent class holds it.
    this.onBindListener = null;
    this.onUnbindListener = null;
    this.onVisibilityStateChangedListener = null;
    this.onVisibilityChangedListener = null;
    this.fullScreenListener = null;
    super.setVideoId(null);
    this.lifecycle = null;
    super.reset();
    return this;
  }

  @Override
  public VideoModel_ videoId(@Nullable String videoId) {
    onMutation();
    super.setVideoId(videoId);
    return this;
  }

  @Override
  public VideoModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VideoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VideoModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(VideoModel.Holder object) {
    // The base unbind runs first, and only then does the unbind listener receive the holder.
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }

  /**
   * Returns the stored callback as is, which is null before fullScreenListener(...) is called or
   * after reset; lifecycle() below behaves the same way.
   */
  @NotNull
  public Function2<? super String, ? super Float, Unit> fullScreenListener() {
    return fullScreenListener;
  }

  @NotNull
  public Lifecycle lifecycle() {
    return lifecycle;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, VideoModel.Holder object) {
    // The listener hears the change before the base class handles it; the visibility-state
    // override below keeps the same order.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VideoModel.Holder object) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public VideoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Nullable
  public String videoId() {
    // Reads the id through the parent getter, matching how videoId(String) and reset store it.
    return super.getVideoId();
  }

  @Override
  public VideoModel_ onVisibilityChanged(
          OnModelVisibilityChangedListener<VideoModel_, VideoModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public VideoModel_ onVisibilityStateChanged(
          OnModelVisibilityStateChangedListener<VideoModel_, VideoModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public VideoModel_ id(long id) {
    // Each id overload only delegates to the base class and returns this typed as VideoModel_, so
    // chained calls keep the concrete type.
    super.id(id);
    return this;
  }

  @Override
  public VideoModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VideoModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public VideoModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VideoModel_ id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... ids) {
    super.id(key1, ids);
    return this;
  }

  @Override
  public VideoModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}

/*
 * Fluent interface for configuring a video model. Besides the common id, layout, span-size and
 * lifecycle-listener setters, it takes a nullable video id, a required Lifecycle and a required
 * callback that receives a String and a Float. Every method returns the builder so calls can be
 * chained before the model is added.
 */
package pro.maximus.atlas.ui.artist.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * The id overloads mirror EpoxyModel's id forms and return this interface for chaining.
 */
public interface VideoModelBuilder {
  VideoModelBuilder id(long id);

  VideoModelBuilder id(@androidx.annotation.Nullable Number... ids);

  VideoModelBuilder id(long id1, long id2);

  VideoModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  VideoModelBuilder id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... key2s);

  VideoModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  VideoModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Only the video id is marked nullable. lifecycle and fullScreenListener are annotated NotNull,
   * so null does not meet their contract.
   */
  VideoModelBuilder videoId(@org.jetbrains.annotations.Nullable String videoId);

  VideoModelBuilder lifecycle(@NotNull Lifecycle lifecycle);

  VideoModelBuilder fullScreenListener(
      @NotNull Function2<? super String, ? super Float, Unit> fullScreenListener);

  VideoModelBuilder spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Listener types name VideoModel_ and VideoModel.Holder, so callbacks receive the concrete model
   * and holder.
   */
  VideoModelBuilder onBind(
      OnModelBoundListener<VideoModel_, VideoModel.Holder> listener);

  VideoModelBuilder onUnbind(
      OnModelUnboundListener<VideoModel_, VideoModel.Holder> listener);

  VideoModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<VideoModel_, VideoModel.Holder> listener);

  VideoModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VideoModel_, VideoModel.Holder> listener);
}

/*
 * Declares the chained setters for a photo model, each returning the builder so calls can be
 * strung together; the listener types bind it to PhotoModel_ and PhotoModel.Holder.
 */
package pro.maximus.atlas.ui.contest.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import pro.maximus.atlas.model.contests.Photo;

public interface PhotoModelBuilder {
  PhotoModelBuilder id(long id);

  PhotoModelBuilder id(long id1, long id2);

  PhotoModelBuilder id(@Nullable CharSequence key);

  PhotoModelBuilder id(@Nullable CharSequence key1, long id2);

  PhotoModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  PhotoModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the model's default layout resource.
   */
  PhotoModelBuilder layout(@LayoutRes int layoutRes);

  PhotoModelBuilder onBind(
      OnModelBoundListener<PhotoModel_, PhotoModel.Holder> listener);

  PhotoModelBuilder onUnbind(
      OnModelUnboundListener<PhotoModel_, PhotoModel.Holder> listener);

  PhotoModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PhotoModel_, PhotoModel.Holder> listener);

  PhotoModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PhotoModel_, PhotoModel.Holder> listener);

  /**
   * Takes a Kotlin function of one Photo returning Unit, or null for no callback.
   */
  PhotoModelBuilder listener(@org.jetbrains.annotations.Nullable Function1<? super Photo, Unit> listener);

  /**
   * The photo to show; null is accepted.
   */
  PhotoModelBuilder photo(@org.jetbrains.annotations.Nullable Photo photo);

  PhotoModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

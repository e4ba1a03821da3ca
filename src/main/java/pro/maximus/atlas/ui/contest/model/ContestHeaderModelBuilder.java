/*
 * Declares the chained setters for a contest header model: every method returns the builder, so
 * calls such as id, contest and photo can follow one another in one expression. The listener types
 * tie it to ContestHeaderModel_ and its Holder, and ContestHeaderModel_ implements each method by
 * returning itself.
 */
package pro.maximus.atlas.ui.contest.model;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import pro.maximus.atlas.model.contests.Contest;
import pro.maximus.atlas.model.contests.Photo;

public interface ContestHeaderModelBuilder {
  /**
   * The id overloads accept numbers, strings or a mix of both as the key that identifies the
   * model.
   */
  ContestHeaderModelBuilder id(long id);

  ContestHeaderModelBuilder id(long id1, long id2);

  ContestHeaderModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  ContestHeaderModelBuilder id(@androidx.annotation.Nullable CharSequence key1, long id2);

  ContestHeaderModelBuilder id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys);

  ContestHeaderModelBuilder id(@androidx.annotation.Nullable Number... ids);

  ContestHeaderModelBuilder layout(@LayoutRes int layoutRes);

  ContestHeaderModelBuilder onBind(
      OnModelBoundListener<ContestHeaderModel_, ContestHeaderModel.Holder> listener);

  ContestHeaderModelBuilder onUnbind(
      OnModelUnboundListener<ContestHeaderModel_, ContestHeaderModel.Holder> listener);

  ContestHeaderModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContestHeaderModel_, ContestHeaderModel.Holder> listener);

  ContestHeaderModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ContestHeaderModel_, ContestHeaderModel.Holder> listener);

  /**
   * Contest and photo accept null; the model compares them by value.
   */
  ContestHeaderModelBuilder contest(@Nullable Contest contest);

  /**
   * Callback taking a Photo; this and onPhotoMode count only by whether they are set when models
   * are compared.
   */
  ContestHeaderModelBuilder listener(@Nullable Function1<? super Photo, Unit> listener);

  ContestHeaderModelBuilder onPhotoMode(
      @Nullable Function1<? super ContestHeaderModel.PhotoMode, Unit> onPhotoMode);

  ContestHeaderModelBuilder photo(@Nullable Photo photo);

  ContestHeaderModelBuilder spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

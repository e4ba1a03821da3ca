/*
 * Fluent interface implemented by SocialModel_. Each method sets one property and returns the
 * builder, so a controller can chain id, layout, the five link strings, span size and lifecycle
 * listeners before adding the model.
 */
package pro.maximus.atlas.ui.artist.model;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

/**
 * The return type is the interface, so chains built through it stay within these methods.
 */
public interface SocialModelBuilder {
  SocialModelBuilder id(long id);

  SocialModelBuilder id(@androidx.annotation.Nullable Number... ids);

  SocialModelBuilder id(long id1, long id2);

  SocialModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  SocialModelBuilder id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... key2s);

  SocialModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  SocialModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Each link setter accepts null. SocialModel_ writes the string through its parent setter and
   * includes it by value in equals and hashCode.
   */
  SocialModelBuilder webLink(@Nullable String webLink);

  SocialModelBuilder fbLink(@Nullable String fbLink);

  SocialModelBuilder youtubeLink(@Nullable String youtubeLink);

  SocialModelBuilder instLink(@Nullable String instLink);

  SocialModelBuilder twitterLink(@Nullable String twitterLink);

  SocialModelBuilder spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Listener types name SocialModel_ and SocialModel.Holder, so callbacks receive the concrete
   * model and holder.
   */
  SocialModelBuilder onBind(
      OnModelBoundListener<SocialModel_, SocialModel.Holder> listener);

  SocialModelBuilder onUnbind(
      OnModelUnboundListener<SocialModel_, SocialModel.Holder> listener);

  SocialModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SocialModel_, SocialModel.Holder> listener);

  SocialModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SocialModel_, SocialModel.Holder> listener);
}

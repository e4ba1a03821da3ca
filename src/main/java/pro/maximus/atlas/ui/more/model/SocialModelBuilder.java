/*
 * Declares the chained configuration calls for a social-links row: ids, lifecycle listeners,
 * layout, span size and the SocialLinks value. Each call returns the builder so the calls can be
 * chained, and SocialModel_ implements every one of them.
 */
package pro.maximus.atlas.ui.more.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import pro.maximus.atlas.model.SocialLinks;

public interface SocialModelBuilder {
  SocialModelBuilder id(long id);

  SocialModelBuilder id(long id1, long id2);

  SocialModelBuilder id(@Nullable CharSequence key);

  SocialModelBuilder id(@Nullable CharSequence key1, long id1);

  SocialModelBuilder id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2);

  SocialModelBuilder id(@Nullable Number... ids);

  /**
   * Listener types are bound to SocialModel_ and SocialModel.Holder, so callbacks receive the
   * concrete model and holder.
   */
  SocialModelBuilder onBind(
      OnModelBoundListener<SocialModel_, SocialModel.Holder> onModelBoundListener);

  SocialModelBuilder onUnbind(
      OnModelUnboundListener<SocialModel_, SocialModel.Holder> onModelUnboundListener);

  SocialModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SocialModel_, SocialModel.Holder> onModelVisibilityStateChangedListener);

  SocialModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SocialModel_, SocialModel.Holder> onModelVisibilityChangedListener);

  SocialModelBuilder layout(@LayoutRes int layoutRes);

  SocialModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The only row-specific value; null is allowed.
   */
  SocialModelBuilder socialLinks(@org.jetbrains.annotations.Nullable SocialLinks socialLinks);
}

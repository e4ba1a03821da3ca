/*
 * Declares the chained configuration calls for a sponsor row: ids, lifecycle listeners, layout and
 * span size, plus the sponsor values type, image, link and columns. Each call returns
 * SponsorModelBuilder so the calls can be chained in one expression.
 */
package pro.maximus.atlas.ui.more.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface SponsorModelBuilder {
  SponsorModelBuilder id(long id);

  SponsorModelBuilder id(long id1, long id2);

  SponsorModelBuilder id(@Nullable CharSequence key);

  SponsorModelBuilder id(@Nullable CharSequence key1, long id1);

  SponsorModelBuilder id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2);

  SponsorModelBuilder id(@Nullable Number... ids);

  /**
   * Listeners are typed on SponsorModel_ and SponsorModel.Holder, so callbacks get the concrete
   * model and its holder.
   */
  SponsorModelBuilder onBind(
      OnModelBoundListener<SponsorModel_, SponsorModel.Holder> onModelBoundListener);

  SponsorModelBuilder onUnbind(
      OnModelUnboundListener<SponsorModel_, SponsorModel.Holder> onModelUnboundListener);

  SponsorModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SponsorModel_, SponsorModel.Holder> onModelVisibilityStateChangedListener);

  SponsorModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SponsorModel_, SponsorModel.Holder> onModelVisibilityChangedListener);

  SponsorModelBuilder layout(@LayoutRes int layoutRes);

  SponsorModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * type, image and link are nullable strings and are each set by a separate call.
   */
  SponsorModelBuilder type(@org.jetbrains.annotations.Nullable String type);

  SponsorModelBuilder image(@org.jetbrains.annotations.Nullable String image);

  SponsorModelBuilder link(@org.jetbrains.annotations.Nullable String link);

  /**
   * A primitive int, so unlike the string values it cannot be null.
   */
  SponsorModelBuilder columns(int columns);
}

/*
 * Declares the chainable setters for a section model: ids, layout, span size, the four lifecycle
 * and visibility listeners, and the section name.
 */
package pro.maximus.atlas.ui.artists.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.NotNull;

public interface SectionModelBuilder {

  /**
   * Every setter returns the builder, so calls can be chained in any order.
   */
  SectionModelBuilder id(long id);

  SectionModelBuilder id(long key1, long key2);

  SectionModelBuilder id(@Nullable CharSequence key);

  SectionModelBuilder id(@Nullable CharSequence key, long id);

  SectionModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  SectionModelBuilder id(@Nullable Number... ids);

  SectionModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Listener types name SectionModel_ and its Holder, so callbacks receive the concrete model.
   */
  SectionModelBuilder onBind(
      OnModelBoundListener<SectionModel_, SectionModel.Holder> listener);

  SectionModelBuilder onUnbind(
      OnModelUnboundListener<SectionModel_, SectionModel.Holder> listener);

  SectionModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionModel_, SectionModel.Holder> listener);

  SectionModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionModel_, SectionModel.Holder> listener);

  /**
   * The only setter that carries data; it is marked not-null, unlike the id keys and span
   * callback.
   */
  SectionModelBuilder sectionName(@NotNull String sectionName);

  SectionModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

/*
 * Declares the chainable setters used to configure an EmptyFavoritesModel_: ids, layout, span size
 * and the four lifecycle and visibility listeners.
 */
package pro.maximus.atlas.ui.artists.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface EmptyFavoritesModelBuilder {

  /**
   * Every id overload returns the builder, so the id can be set first and the other calls chained
   * after it.
   */
  EmptyFavoritesModelBuilder id(long id);

  EmptyFavoritesModelBuilder id(long key1, long key2);

  EmptyFavoritesModelBuilder id(@Nullable CharSequence key);

  EmptyFavoritesModelBuilder id(@Nullable CharSequence key, long id);

  EmptyFavoritesModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  EmptyFavoritesModelBuilder id(@Nullable Number... ids);

  EmptyFavoritesModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Listener types name EmptyFavoritesModel_ and its Holder, so callbacks receive the concrete
   * model.
   */
  EmptyFavoritesModelBuilder onBind(
      OnModelBoundListener<EmptyFavoritesModel_, EmptyFavoritesModel.Holder> listener);

  EmptyFavoritesModelBuilder onUnbind(
      OnModelUnboundListener<EmptyFavoritesModel_, EmptyFavoritesModel.Holder> listener);

  EmptyFavoritesModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<EmptyFavoritesModel_, EmptyFavoritesModel.Holder> listener);

  EmptyFavoritesModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EmptyFavoritesModel_, EmptyFavoritesModel.Holder> listener);

  EmptyFavoritesModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}

/*
 * Declares the chainable setters that configure an app info model before it is added to a list.
 * Every method returns the builder, and AppInfoModel_ implements each one by returning itself.
 * Listener parameters are typed on AppInfoModel_ and AppInfoModel.Holder, so callbacks receive the
 * concrete model and its view holder.
 */
package pro.maximus.atlas.ui.more.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for creating {@link AppInfoModel}.
 */
public interface AppInfoModelBuilder {

  AppInfoModelBuilder id(long id);

  AppInfoModelBuilder id(long id1, long id2);

  AppInfoModelBuilder id(@Nullable CharSequence key);

  AppInfoModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * The key overloads build one identity from several parts, such as a text key plus a number or a
   * list of further keys, and they accept null keys.
   */
  AppInfoModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  AppInfoModelBuilder id(@Nullable Number... ids);

  AppInfoModelBuilder onBind(OnModelBoundListener<AppInfoModel_, AppInfoModel.Holder> listener);

  AppInfoModelBuilder onUnbind(OnModelUnboundListener<AppInfoModel_, AppInfoModel.Holder> listener
  );

  AppInfoModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AppInfoModel_, AppInfoModel.Holder> listener);

  AppInfoModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AppInfoModel_, AppInfoModel.Holder> listener);

  AppInfoModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback
      spanSizeCallback);

  /**
   * Replaces the default layout resource that the model reports with the given one.
   */
  AppInfoModelBuilder layout(@LayoutRes int layoutRes);
}

/*
 * Declares the chainable setters that configure a menu model before it is added to a list:
 * identity, lifecycle and visibility callbacks, span size, layout and a menu click handler. Every
 * method returns the builder. Callback parameters are typed on MenuModel_ and MenuModel.Holder, so
 * listeners receive the concrete model and holder. The click handler is a Kotlin function that
 * takes a MenuModel.Menu and returns Unit, and null is allowed for it.
 */
package pro.maximus.atlas.ui.more.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface for creating {@link MenuModel}.
 */
public interface MenuModelBuilder {

  MenuModelBuilder id(long id);

  MenuModelBuilder id(long id1, long id2);

  MenuModelBuilder id(@Nullable CharSequence key);

  MenuModelBuilder id(@Nullable CharSequence key, long id);

  MenuModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  /**
   * Ids can be given as any Number values, and null is allowed.
   */
  MenuModelBuilder id(@Nullable Number... ids);

  MenuModelBuilder onBind(OnModelBoundListener<MenuModel_, MenuModel.Holder> listener);

  MenuModelBuilder onUnbind(OnModelUnboundListener<MenuModel_, MenuModel.Holder> listener);

  MenuModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MenuModel_, MenuModel.Holder> listener);

  MenuModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MenuModel_, MenuModel.Holder> listener);

  /**
   * A null span size callback is accepted, as the annotation marks.
   */
  MenuModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Sets the listener for menu clicks.
   */
  MenuModelBuilder menuClickListener(
      @org.jetbrains.annotations.Nullable Function1<? super MenuModel.Menu,Unit> menuClickListener);

  /**
   * Replaces the model's default layout resource with the given one.
   */
  MenuModelBuilder layout(@LayoutRes int layoutRes);
}

package pro.maximus.atlas.ui.more.model;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for creating {@link FbModel}.
 */
public interface FbModelBuilder {

  /**
   * Every id overload returns this builder for chaining. The id is what the controller uses to
   * match this model across rebuilds.
   */
  FbModelBuilder id(long id);

  FbModelBuilder id(long id1, long id2);

  FbModelBuilder id(@Nullable CharSequence key);

  FbModelBuilder id(@Nullable CharSequence key, long id);

  FbModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  FbModelBuilder id(@Nullable Number... ids);

  /**
   * Lifecycle listeners are typed to FbModel_ and its Holder, so callbacks receive the concrete
   * model and its views.
   */
  FbModelBuilder onBind(OnModelBoundListener<FbModel_, FbModel.Holder> listener);

  FbModelBuilder onUnbind(OnModelUnboundListener<FbModel_, FbModel.Holder> listener);

  FbModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FbModel_, FbModel.Holder> listener);

  FbModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FbModel_, FbModel.Holder> listener);

  /**
   * A null callback is accepted.
   */
  FbModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Set a model click listener that will be bound to all views bound to this model.
   */
  FbModelBuilder listener(@org.jetbrains.annotations.Nullable OnModelClickListener<FbModel_, FbModel.Holder> listener);

  /**
   * Set a model click listener that will be bound to all views bound to this model.
   */
  FbModelBuilder listener(@org.jetbrains.annotations.Nullable View.OnClickListener listener);

  /**
   * Replaces the layout that getDefaultLayout would otherwise supply.
   */
  FbModelBuilder layout(@LayoutRes int layoutRes);
}

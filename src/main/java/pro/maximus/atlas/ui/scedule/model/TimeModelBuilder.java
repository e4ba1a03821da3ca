package pro.maximus.atlas.ui.scedule.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.NotNull;

/**
 * A builder interface for creating {@link TimeModel_} instances.
 */
public interface TimeModelBuilder {

  /**
   * @param layoutRes The layout resource ID of the layout for this model.
   */
  TimeModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Sets the time text shown by this model. The parameter is declared not-null. Models are
   * compared by this string with equals, so two models with the same text and the same set of
   * listeners count as equal.
   */
  TimeModelBuilder time(@NotNull String time);

  /**
   * Register a listener to get notified when the view for this model is bound.
   */
  TimeModelBuilder onBind(OnModelBoundListener<TimeModel_, TimeModel.Holder> onBind);

  /**
   * Register a listener callback to get notified when this model is unbound.
   */
  TimeModelBuilder onUnbind(OnModelUnboundListener<TimeModel_, TimeModel.Holder> onUnbind);

  /**
   * Register a listener callback to get notified when this model's view visibility state changes.
   */
  TimeModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TimeModel_, TimeModel.Holder> onVisibilityStateChanged);

  /** Register a listener to get notified when this model's view becomes visible or invisible. */
  TimeModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TimeModel_, TimeModel.Holder> onVisibilityChanged);

  /**
   * Override this to tell the LayoutManager how many spans this view should take up.
   */
  TimeModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

  /** Sets the model id. */
  TimeModelBuilder id(@Nullable Number... ids);

  /** Sets the model id. */
  TimeModelBuilder id(long id);

  /** Sets the model id. */
  TimeModelBuilder id(long id1, long id2);

  /** Sets the model id. */
  TimeModelBuilder id(@Nullable CharSequence key);

  /** Sets the model id. */
  TimeModelBuilder id(@Nullable CharSequence key, long id);

  /** Sets the model id. */
  TimeModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);
}

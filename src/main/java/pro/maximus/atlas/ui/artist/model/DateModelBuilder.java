/*
 * Declares the chainable setters a controller uses to configure a DateModel_: the id overloads,
 * the layout, the Timetable shown, the span size and four lifecycle or visibility listeners. Each
 * method returns the builder so calls can be chained, and DateModel_ implements every one with
 * itself as the return type.
 */
package pro.maximus.atlas.ui.artist.model;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

import pro.maximus.atlas.model.artists.Timetable;

public interface DateModelBuilder {

  DateModelBuilder id(long id);

  DateModelBuilder id(long id1, long id2);

  DateModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  DateModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  DateModelBuilder id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2s);

  DateModelBuilder id(@androidx.annotation.Nullable Number... ids);

  DateModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The Timetable may be null. DateModel_ compares it by value in equals and hashCode, so setting
   * a different date makes the diff rebind the row.
   */
  DateModelBuilder date(@Nullable Timetable date);

  DateModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  DateModelBuilder onBind(
      OnModelBoundListener<DateModel_, DateModel.Holder> listener);

  DateModelBuilder onUnbind(
      OnModelUnboundListener<DateModel_, DateModel.Holder> listener);

  DateModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DateModel_, DateModel.Holder> listener);

  DateModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DateModel_, DateModel.Holder> listener);
}

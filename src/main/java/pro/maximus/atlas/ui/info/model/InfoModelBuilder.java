/*
 * Declares the chained setters that describe one info row: identity overloads, layout, span size,
 * the Info it shows, and a listener function that receives an Info.
 */
package pro.maximus.atlas.ui.info.model;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import pro.maximus.atlas.model.Info;

/**
 * Fluent builder for InfoModel; every method returns the builder so calls chain.
 */
public interface InfoModelBuilder {
    /**
     * Each id overload sets the row's identity, and Epoxy treats rows with equal ids as the same
     * item when it diffs.
     */
    InfoModelBuilder id(long id);

    InfoModelBuilder id(long id1, long id2);

    InfoModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    InfoModelBuilder id(@androidx.annotation.Nullable CharSequence key1, long id1);

    InfoModelBuilder id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2);

    InfoModelBuilder id(@androidx.annotation.Nullable Number... ids);

    InfoModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Passing null leaves the row at the grid's default span size.
     */
    InfoModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    InfoModelBuilder info(@Nullable Info info);

    /**
     * The listener is typed as a Kotlin function from Info to Unit, so Kotlin callers can pass a
     * lambda directly.
     */
    InfoModelBuilder listener(@Nullable Function1<? super Info, Unit> listener);
}

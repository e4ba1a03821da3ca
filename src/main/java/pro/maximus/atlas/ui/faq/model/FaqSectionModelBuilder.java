/*
 * Declares the chained setters that describe one FAQ section row: identity overloads, layout, span
 * size, and the nullable title and answer texts.
 */
package pro.maximus.atlas.ui.faq.model;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;

import org.jetbrains.annotations.Nullable;

/**
 * Fluent builder for FaqSectionModel; every method returns the builder so calls chain.
 */
public interface FaqSectionModelBuilder {
    /**
     * Each id overload sets the row's identity from numbers or texts, and Epoxy treats rows with
     * equal ids as the same item when it diffs.
     */
    FaqSectionModelBuilder id(long id);

    FaqSectionModelBuilder id(long id1, long id2);

    FaqSectionModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    FaqSectionModelBuilder id(@androidx.annotation.Nullable CharSequence key1, long id1);

    FaqSectionModelBuilder id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2);

    FaqSectionModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * Selects the layout resource that the row inflates.
     */
    FaqSectionModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Passing null leaves the row at the grid's default span size.
     */
    FaqSectionModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    FaqSectionModelBuilder title(@Nullable String title);

    FaqSectionModelBuilder answer(@Nullable String answer);
}

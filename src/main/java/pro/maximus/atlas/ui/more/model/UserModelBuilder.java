/*
 * Declares the chained setters that describe one user row: identity overloads, layout, span size,
 * and the nullable User it shows.
 */
package pro.maximus.atlas.ui.more.model;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;

import org.jetbrains.annotations.Nullable;

import pro.maximus.atlas.model.User;

/**
 * Fluent builder for UserModel; every method returns the builder so calls chain.
 */
public interface UserModelBuilder {
    /**
     * Each id overload sets the row's identity, and Epoxy treats rows with equal ids as the same
     * item when it diffs.
     */
    UserModelBuilder id(long id);

    UserModelBuilder id(long id1, long id2);

    UserModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    UserModelBuilder id(@androidx.annotation.Nullable CharSequence key1, long id1);

    UserModelBuilder id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2);

    UserModelBuilder id(@androidx.annotation.Nullable Number... ids);

    UserModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Passing null leaves the row at the grid's default span size.
     */
    UserModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    UserModelBuilder user(@Nullable User user);
}

/*
 * Declares the chained setters for a list-item model that shows a Contest, where each call returns
 * the same builder type so calls can be strung together. They cover the contest to show, a
 * callback taking a TextView and a Contest, the Epoxy identity and layout, bind and visibility
 * listeners, and grid span sizing.
 */
package pro.maximus.atlas.ui.contests.model;

import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import pro.maximus.atlas.model.contests.Contest;

public interface ContestModelBuilder {

    ContestModelBuilder contest(@Nullable Contest contest);

    /**
     * Takes a Kotlin two-argument function returning Unit, so Kotlin lambdas fit directly; the
     * parameter is nullable, allowing no callback at all.
     */
    ContestModelBuilder contestSelected(@Nullable Function2<? super TextView, ? super Contest, Unit> contestSelected);

    /**
     * Each id overload sets the identity Epoxy uses to tell models apart when diffing; multi-part
     * forms build one identity from all the given values.
     */
    ContestModelBuilder id(long id);

    ContestModelBuilder id(long id1, long id2);

    ContestModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    ContestModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    ContestModelBuilder id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys);

    ContestModelBuilder id(@androidx.annotation.Nullable Number... ids);

    ContestModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener types are tied to ContestModel_ and its Holder, so callbacks receive the
     * concrete model and view holder.
     */
    ContestModelBuilder onBind(OnModelBoundListener<ContestModel_, ContestModel.Holder> listener);

    ContestModelBuilder onUnbind(OnModelUnboundListener<ContestModel_, ContestModel.Holder> listener);

    ContestModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContestModel_, ContestModel.Holder> listener);

    ContestModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContestModel_, ContestModel.Holder> listener);

    ContestModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}

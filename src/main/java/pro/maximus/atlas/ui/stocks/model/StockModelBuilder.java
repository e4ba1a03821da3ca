/*
 * Declares the chainable setters for a stock list row: the id overloads, the layout, the span
 * size, the lifecycle and click listeners, and the Stock being shown. Each method returns the
 * builder so calls can be strung together, and StockModel_ implements every one with a narrower
 * return type.
 */
package pro.maximus.atlas.ui.stocks.model;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import pro.maximus.atlas.model.Stock;

public interface StockModelBuilder {
    /**
     * Every id form sets one identity for the row; keep it stable across rebuilds so Epoxy can
     * match rows between diffs.
     */
    StockModelBuilder id(long id);

    StockModelBuilder id(long id, long id2);

    StockModelBuilder id(@Nullable CharSequence key);

    StockModelBuilder id(@Nullable CharSequence key, long id);

    StockModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    StockModelBuilder id(@Nullable Number... key);

    StockModelBuilder layout(@LayoutRes int res);

    StockModelBuilder onBind(OnModelBoundListener<StockModel_, StockModel.Holder> onModelBoundListener);

    StockModelBuilder onClick(@Nullable View.OnClickListener onClickListener);

    StockModelBuilder onClick(@Nullable OnModelClickListener<StockModel_, StockModel.Holder> onModelClickListener);

    StockModelBuilder onUnbind(OnModelUnboundListener<StockModel_, StockModel.Holder> onModelUnboundListener);

    StockModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<StockModel_, StockModel.Holder> onModelVisibilityChangedListener);

    StockModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StockModel_, StockModel.Holder> onModelVisibilityStateChangedListener);

    StockModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    /**
     * Null is accepted, and StockModel_ treats it as its own state in equals, so switching between
     * null and a Stock marks the row as changed.
     */
    StockModelBuilder stock(@Nullable Stock stock);
}

/*
 * Forwards each new data value from the observed source to the fragment's controller, so the
 * controller is refreshed on every change.
 */
package app.more;

import androidx.lifecycle.Observer;

import pro.maximus.atlas.ui.more.MoreFragment;
import pro.maximus.atlas.ui.more.MoreVM;

public final class MoreDataObserver
implements Observer<MoreVM.Data> {
    public final MoreFragment fragment;

    public MoreDataObserver(MoreFragment moreFragment) {
        this.fragment = moreFragment;
    }

    @Override
    public final void onChanged(MoreVM.Data data) {
        this.fragment.getController().setData(data);
    }
}

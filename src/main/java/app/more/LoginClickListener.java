/*
 * On click, asks the holder's fragment view model to log in, passing that same fragment; the
 * holder is read at click time.
 */
package app.more;

import android.view.View;

public final class LoginClickListener
implements View.OnClickListener {
    public final MoreFragmentHolder holder;

    public LoginClickListener(MoreFragmentHolder moreFragmentHolder) {
        this.holder = moreFragmentHolder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.fragment.getVm().login(this.holder.fragment);
    }
}

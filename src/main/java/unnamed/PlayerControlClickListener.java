package unnamed;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;

/**
 * Click listener for player control buttons.
 */
public final class PlayerControlClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Only values 0 to 3 are handled.
     */
    public final int action;
    /**
     * Cast to DefaultPlayerUiController on every click, so any other type fails with
     * ClassCastException.
     */
    public final Object controller;

    public PlayerControlClickListener(int action, Object controller) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                ((DefaultPlayerUiController) controller).q.toggleVisibility();
                break;
            }
            case 1: {
                DefaultPlayerUiController.access$onPlayButtonPressed((DefaultPlayerUiController) controller);
                break;
            }
            case 2: {
                ((DefaultPlayerUiController) controller).o.onClick(((DefaultPlayerUiController) controller).k);
                break;
            }
            case 3: {
                ((DefaultPlayerUiController) controller).p.onClick(((DefaultPlayerUiController) controller).h);
                break;
            }
            default: {
                // Throwing null raises NullPointerException, so an unhandled action fails on
                // click, not at construction.
                throw null;
            }
        }
    }
}

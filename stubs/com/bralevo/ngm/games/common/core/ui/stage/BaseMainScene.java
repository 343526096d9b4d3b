// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.ui.stage;

import com.bralevo.ngm.games.common.core.ui.view.BaseMainView;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's main scene; the handlers it registers are removed when it is destroyed.
 */
public abstract class BaseMainScene<T extends BaseMainView> extends Scene<T> {

    protected List<HandlerRegistration> handlers = new ArrayList<>();

    @Override
    public void init() {
        super.init();
        initDebug();
    }

    protected void initDebug() {
    }

    protected void configureEngine() {
    }

    protected void configurePlatform() {
    }

    protected void processBrokenGame() {
        restoreBrokenGame();
    }

    protected void restoreBrokenGame() {
    }

    @Override
    public void destroy() {
        for (HandlerRegistration handler : handlers) {
            handler.removeHandler();
        }
        handlers.clear();
        super.destroy();
    }
}

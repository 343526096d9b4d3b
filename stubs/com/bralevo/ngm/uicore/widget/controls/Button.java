// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.widget.parents.Region;

/**
 * A click on a button also fires an ActionEvent.
 */
public class Button extends Region {

    @Override
    protected void click() {
        super.click();
        fireEvent(new ActionEvent(this));
    }
}

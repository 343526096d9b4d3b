// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.ui.widgets;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.parents.Panel;
import com.bralevo.utils.concurrent.Handler;

/**
 * A popup with a message and "ok" / "cancel" buttons; either button hides it, then calls its
 * handler.
 */
public class ConfirmPopup extends Panel {

    protected Label message;
    private Handler<ActionEvent> onOk;
    private Handler<ActionEvent> onCancel;

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        message = lookup("message");
        Widget ok = lookup("ok");
        ok.addEventHandler(ActionEvent.class, new Handler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                close(onOk, event);
            }
        });
        Widget cancel = lookup("cancel");
        if (cancel != null) {
            cancel.addEventHandler(ActionEvent.class, new Handler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    close(onCancel, event);
                }
            });
        }
    }

    /**
     * A null message keeps the text from the layout.
     */
    public void show(String text, Handler<ActionEvent> onOk, Handler<ActionEvent> onCancel) {
        if (text != null && message != null) {
            message.setText(text);
        }
        this.onOk = onOk;
        this.onCancel = onCancel;
        setVisible(true);
    }

    private void close(Handler<ActionEvent> handler, ActionEvent event) {
        setVisible(false);
        onOk = null;
        onCancel = null;
        if (handler != null) {
            handler.handle(event);
        }
    }
}

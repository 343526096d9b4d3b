/*
 * A panel that hides when its close button is clicked, or when a scene close event arrives while
 * it is visible. show and hide notify the platform through GameContext.cp(), and hide also
 * requests the game scene as active. Every registration goes into handlers, including those added
 * by subclasses, so reset removes them all.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.events.GameResetEvent;
import com.bralevo.ngm.games.common.core.platform.PlatformMSGValues;
import com.bralevo.ngm.games.common.core.platform.events.CloseSceneEvent;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.Panel;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup that hides on its close button or on a scene close, and removes its handlers on game
 * reset or when destroyed.
 */
public class Popup extends Panel {

  protected Widget closeButton;

  protected List<HandlerRegistration> handlers = new ArrayList<HandlerRegistration>();

  @Override
  public void setup(JMObject<JMNode> cfg) {
    super.setup(cfg);
    setPropagative(false);
    // setup expects a child with the id close_button.
    closeButton = lookup("close_button");
    handlers.add(closeButton.addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {
      @Override
      public void handle(ClickEvent event) {
        hide();
      }
    }));
    // After a game reset, all handlers are removed, including this one and the close-button
    // handler, so the popup stops reacting until setup runs again.
    handlers.add(Events.addHandler(GameResetEvent.class, new Handler<GameResetEvent>() {
      @Override
      public void handle(GameResetEvent event) {
        reset();
      }
    }));
    handlers.add(Events.addHandler(CloseSceneEvent.class, new Handler<CloseSceneEvent>() {
      @Override
      public void handle(CloseSceneEvent event) {
        if(isVisible()) {
          hide();
        }
      }
    }));
  }

  public void show() {
    GameContext.cp().sendSetUiElementsStateRequest(true, false);
    setVisible(true);
  }

  /**
   * The panel is hidden before the platform requests are sent.
   */
  public void hide() {
    setVisible(false);
    GameContext.cp().sendSetUiElementsStateRequest(true, true);
    GameContext.cp().sendActiveSceneRequest(PlatformMSGValues.SceneNames.Game.id());
  }

  @Override
  public void destroy() {
    reset();
    super.destroy();
  }

  /**
   * Clearing the list makes a second call, such as destroy after a game reset, do nothing.
   */
  protected void reset() {
    for(HandlerRegistration handler : handlers) {
      handler.removeHandler();
    }
    handlers.clear();
  }

}

/*
 * A panel that shows a formatted total win and slides in or out. show switches to the win state
 * before sliding in, and hide only slides out. Each call stops any running slide first, so one
 * animation at most is held, and the optional callback runs when that animation ends.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.table.model.config.TableGameConfiguration;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.Interpolator;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.animation.sfx.SFX;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.parents.MultistatePanel;

public class WinPanel extends MultistatePanel {

  public static final String STATE_WIN = "win";

  protected int totalWin;
  protected Label value;

  protected Animation animation;

  @Override
  public void setup(JMObject<JMNode> cfg) {
    super.setup(cfg);
    value = lookup("win_value");
  }

  /**
   * The stored total and the label text are set together, with the text formatted by
   * GameContext.formatAmount.
   */
  public void setTotalWin(int totalWin) {
    this.totalWin = totalWin;
    value.setText(GameContext.formatAmount(totalWin));
  }

  public int getTotalWin() {
    return totalWin;
  }

  public void show(Runnable endAction) {
    setState(STATE_WIN);
    animate(true, endAction);
  }

  public void hide(Runnable endAction) {
    animate(false, endAction);
  }

  /**
   * The slide duration is read from the configuration cast to TableGameConfiguration, so the game
   * configuration must be of that type.
   */
  protected void animate(final boolean show, final Runnable callback) {
    cancelAnimation();

    animation = new SFX.Slide(this, show)
      .in(((TableGameConfiguration)GameContext.config()).getAnimations().getWinPanelToggleDuration())
      .using(Interpolator.EASE_OUT);

    if(callback != null) {
      animation.setAnimationHandler(new AnimationHandler() {
        @Override
        public void onEnd() {
          callback.run();
        }
      });
    }

    animation.start();
  }

  /**
   * Clearing the field after stopping keeps a second call from stopping the same animation again.
   */
  protected void cancelAnimation() {
    if (animation != null) {
      animation.stop();
      animation = null;
    }
  }

}

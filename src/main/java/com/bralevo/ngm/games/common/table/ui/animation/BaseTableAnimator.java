package com.bralevo.ngm.games.common.table.ui.animation;

import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.utils.BezierStrategy;
import com.bralevo.ngm.games.common.core.utils.LinearStrategy;
import com.bralevo.ngm.games.common.table.model.config.TableGameConfiguration;
import com.bralevo.ngm.games.common.table.ui.widget.BetArea;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.Pane;

/**
 * Class for any table animations in game stage.
 */
public class BaseTableAnimator {

    protected Pane parent;

    protected TableGameConfiguration config;
    protected BezierStrategy bezierStrategy;
    protected LinearStrategy linearStrategy;
    
    /**
     * Reads the animation settings from the global config at construction, so the game context
     * must already be configured.
     */
    public BaseTableAnimator(Pane tableContainer) {
        this.parent = tableContainer;
        this.config = GameContext.config();
        this.bezierStrategy = new BezierStrategy(config.getAnimations().getBezierCoefficient());
        this.linearStrategy= new LinearStrategy();
    }

    /**
     * Moves a chip from one {@code IPoint2D} to another {@code IPoint2D}.
     *
     * @param from The starting point of the movement.
     * @param to The ending point of the movement.
     * @param chip The chip to be moved.
     * @param startSize The starting size of the chip.
     * @param endSize The ending size of the chip.
     * @param callback The callback to be executed when the chip reaches its destination.
     */
    public void moveChip(IPoint2D from, IPoint2D to, Widget chip, IPoint2D startSize, IPoint2D endSize, Runnable callback) {
        // With no chip the callback still runs at once, so callers waiting on it never stall.
        if (chip == null) {
            if(callback != null) {
                callback.run();
            }
            return;
        }
        // Taken out of layout and placed at the origin so the transform alone decides where the
        // chip is drawn.
        chip.setManaged(false);
        chip.relocate(0, 0);
        chip.resize(startSize.x(), startSize.y());
        Animation.One translateAnimation = new Animation.One(new Animation.Value() {
            @Override
            public void set(float value) {
                IPoint2D translatePoint = bezierStrategy.get(from, to, value);
                chip.transform().setTranslation(translatePoint.x(), translatePoint.y());
                IPoint2D size = linearStrategy.get(startSize, endSize, value);
                // Scale is relative to the start size, e.g. start 40 and current 20 give 0.5; a
                // zero start size would divide by zero.
                float scaleX = size.x() / startSize.x();
                float scaleY = size.y() / startSize.y();
                chip.transform().setScale(scaleX, scaleY);
            }
        }).to(1).in(config.getAnimations().getChipsAnimationDuration());
        translateAnimation.setAnimationHandler(new AnimationHandler() {
            @Override
            public void onStart() {
                // The chip joins the container only when the animation starts, and its translation
                // is set to the start point so no frame shows it at the origin.
                parent.addChildren(chip);
                chip.setVisible(true);
                chip.transform().setTranslation(from.x(), from.y());
            }

            @Override
            public void onEnd() {
                chip.setVisible(false);
                chip.removeFromParent();
                if (callback != null) {
                    callback.run();
                }
            }

            // A cancelled move cleans up like a finished one, so the chip is removed and the
            // callback runs either way.
            @Override
            public void onCancel() {
                onEnd();
            }
        });
        translateAnimation.start();
    }

    /**
     * Hook for highlighting a winning bet; does nothing by default.
     *
     * @param bet Winning {@code BetArea}
     */
    public void highlightBet(BetArea bet) {
    }

    public Pane getParent() {
        return parent;
    }
}

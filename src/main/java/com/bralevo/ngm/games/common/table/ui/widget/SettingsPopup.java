/*
 * A settings popup that binds its turbo and dealer voice toggles both ways to the table game
 * settings and lets the player pick a table color from a group of buttons. Clicking a color button
 * moves a shared highlight pattern onto that button and stores the button's id as the table color.
 * setup also syncs the toggle states, mutes the dealer voice audio pool when that setting is off,
 * and hides the turbo row when the configuration does not support turbo. destroy undoes both
 * bindings.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.table.project.TableGame;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.Toggle;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.graphic.fill.FillPattern;
import com.bralevo.ngm.uicore.graphic.fill.TextureFill;
import com.bralevo.ngm.uicore.project.Audio;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.Region;
import com.bralevo.utils.concurrent.Handler;

import java.util.ArrayList;
import java.util.List;

public class SettingsPopup extends Popup {
  public static final String DEALER_VOICE_CATEGORY = "dealer_voice";
  public static final String COLOR_HIGHLIGHT_SLICE = "table_color_highlight";

  protected Toggle turbo, dealerVoice;
  protected Widget turboContainer;
  protected List<Region> colorButtons;

  /**
   * The same instance is added to and removed from the button backgrounds, which is what lets
   * selectTableColor find it again.
   */
  protected FillPattern highlight = new TextureFill(Resources.slice(COLOR_HIGHLIGHT_SLICE));

  @Override
  public void setup(JMObject<JMNode> cfg) {
    super.setup(cfg);
    turbo = lookup("turbo");
    turboContainer = lookup("turbo_container");
    dealerVoice = lookup("dealer_voice");
    colorButtons = lookupAll("@colors");

    turbo.selectedProperty().bindBidirectional(TableGame.settings().getTurboProperty());
    dealerVoice.selectedProperty().bindBidirectional(TableGame.settings().getDealerVoiceProperty());

    for (final Region button : colorButtons) {
      // Gives a button without a background an empty one, so selectTableColor can read and set its
      // patterns.
      if (button.getBackground() == null) {
        button.backgroundProperty().setValue(new Background());
      }
      // Registered in handlers, so a game reset or destroy removes these click handlers as well.
      handlers.add(button.addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {
        @Override
        public void handle(ClickEvent event) {
          // The whole button id is stored, and getButton matches by suffix, so a stored id always
          // finds its own button.
          String color = getColor(button);
          selectTableColor(button);
          TableGame.settings().setTableColor(color);
        }
      }));
    }

    dealerVoice.setSelected(TableGame.settings().isDealerVoice());
    Audio.mutePool(DEALER_VOICE_CATEGORY, !TableGame.settings().isDealerVoice());

    // Turbo shows as selected only when the saved setting is on and the configuration supports
    // turbo mode.
    turbo.setSelected(TableGame.settings().isTurbo() && GameContext.config().isTurboModeSupported());

    if(turboContainer != null) {
      turboContainer.setVisible(GameContext.config().isTurboModeSupported());
    }

    // A null or unmatched saved color leaves no button highlighted.
    Region colorButton = getButton(TableGame.settings().getTableColor());
    if(colorButton != null) {
      selectTableColor(colorButton);
    }

  }

  /**
   * Returns the first button whose id ends with the color, or null for a null color.
   */
  protected Region getButton(String color) {
    if(color != null) {
      for (Region button : colorButtons) {
        if (button.getId().endsWith(color)) {
          return button;
        }
      }
    }
    return null;
  }

  protected String getColor(Widget button) {
    return button.getId();
  }

  /**
   * Strips the highlight from every button with a non-empty background, then appends it to the
   * chosen one, so at most one button keeps it.
   */
  protected void selectTableColor(Region colorButton) {

    for(Region button : colorButtons) {
      if(!button.getBackground().isEmpty()) {
        List<FillPattern> patterns = new ArrayList<FillPattern>(button.getBackground().patterns());
        patterns.remove(highlight);
        button.getBackground().setPatterns(patterns.toArray(new FillPattern[patterns.size()]));
      }
    }

    List<FillPattern> patterns = new ArrayList<FillPattern>(colorButton.getBackground().patterns());
    patterns.add(highlight);
    colorButton.getBackground().setPatterns(patterns.toArray(new FillPattern[patterns.size()]));
  }

  @Override
  public void destroy() {
    // The bindings are undone only when the settings are still available.
    if(TableGame.settings() != null) {
      turbo.selectedProperty().unbindBidirectional(TableGame.settings().getTurboProperty());
      dealerVoice.selectedProperty().unbindBidirectional(TableGame.settings().getDealerVoiceProperty());
    }
    super.destroy();
  }

}

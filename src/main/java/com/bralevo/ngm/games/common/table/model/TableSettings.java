/*
 * Adds two persisted table settings, dealer voice and table color, on top of the base settings.
 * Each is a property whose invalidate hook writes its current value to storage under its own key.
 * Setup loads the stored values into the properties and falls back to true and "green" when
 * nothing is stored.
 */
package com.bralevo.ngm.games.common.table.model;

import com.bralevo.ngm.games.common.core.model.Settings;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.StringProperty;

public class TableSettings extends Settings {

    // Settings

    private BooleanProperty dealerVoice = new BooleanProperty(true) {
        @Override
        protected void invalidate() {
            super.invalidate();
            setSetting(StorageKey.DEALER_VOICE, String.valueOf(isDealerVoice()));
        }
    };

    private StringProperty tableColor = new StringProperty() {
        @Override
        protected void invalidate() {
            super.invalidate();
            // String.valueOf turns a null color into the text "null" before it is stored.
            setSetting(StorageKey.TABLE_COLOR, String.valueOf(getTableColor()));
        }
    };

    @Override
    public void setup() {
        super.setup();
        // Dealer voice
        String dealerVoiceParam = getSetting(StorageKey.DEALER_VOICE);
        // Per Boolean.valueOf, any stored text other than "true" (ignoring case) reads as false.
        dealerVoice.setValue(dealerVoiceParam != null
                ? Boolean.valueOf(dealerVoiceParam)
                : true);
        // Table color
        String tableColorParam = getSetting(StorageKey.TABLE_COLOR);
        tableColor.setValue(tableColorParam != null
                ? tableColorParam
                : "green");
    }

    // Dealer voice

    public boolean isDealerVoice() {
        return dealerVoice.getValue();
    }

    public void setDealerVoice(boolean dealerVoice) {
        this.dealerVoice.setValue(dealerVoice);
    }

    public BooleanProperty getDealerVoiceProperty() {
        return dealerVoice;
    }

    // Table color

    public String getTableColor() {
        return tableColor.getValue();
    }

    public void setTableColor(String tableColor) {
        this.tableColor.setValue(tableColor);
    }

    public StringProperty getTableColorProperty() {
        return tableColor;
    }

    // Storage keys

    private interface StorageKey {

        String DEALER_VOICE =   "_dealer_voice";
        String TABLE_COLOR =    "_table_color";

    }

}

// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.context;

import com.bralevo.ngm.uicore.project.Resources;

/**
 * Text keys; format fills {0}, {1}, ... of the text with the arguments.
 */
public class TextMap {

    public static String format(String key, Object... args) {
        String text = Resources.getText(key, key);
        for (int i = 0; i < args.length; i++) {
            text = text.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return text;
    }
}

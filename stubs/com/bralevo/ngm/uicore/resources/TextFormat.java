// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.resources;

/**
 * Text style of a label; the stand-in keeps only its colour.
 */
public class TextFormat {

    private final String color;

    public TextFormat(String color) {
        this.color = color;
    }
}

// Stand-in of the engine's utility library: only what the table library calls, written from its callers.
package com.bralevo.utils;

public final class Cmp {

    private Cmp() {
    }

    public static int compareInt(int a, int b) {
        return Integer.compare(a, b);
    }
}

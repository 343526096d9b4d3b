// Stand-in of the casino platform's protocol types: only what the table library calls, written from its callers.
package com.bralevo.casino.common.types.game.response;

public enum RouletteLimitTypesEnum {
    STRAIGHT_LIMIT,
    FIFTY_FIFTY_LIMIT,
    COLUMN_AND_DOZEN_LIMIT,
    TABLE_LIMIT
}

// Stand-in of the casino platform's protocol types: only what the table library calls, written from its callers.
package com.bralevo.casino.common.types.game.response;

import java.util.Map;

/**
 * One roulette limit set: limits per bet kind, and the general limits that stand for it once it
 * is chosen.
 */
public class RouletteLimits {

    private final Map<RouletteLimitTypesEnum, LimitsData> limits;
    private final GameLimitsInfo infoAlternative;

    public RouletteLimits(Map<RouletteLimitTypesEnum, LimitsData> limits, GameLimitsInfo infoAlternative) {
        this.limits = limits;
        this.infoAlternative = infoAlternative;
    }

    public Map<RouletteLimitTypesEnum, LimitsData> getLimits() {
        return limits;
    }

    public GameLimitsInfo getInfoAlternative() {
        return infoAlternative;
    }
}

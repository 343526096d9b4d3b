// Stand-in of the casino platform's protocol types: only what the table library calls, written from its callers.
package com.bralevo.casino.common.types.game.response;

import java.util.List;

/**
 * One set of bet limits in cents, with its alternatives, roulette sets and coin sizes.
 */
public class GameLimitsInfo {

    private Long minBet = 0L;
    private Long maxBet = 0L;
    private long minPosBet;
    private long maxPosBet;
    private int funNoticeGames;
    private long funNoticePayouts;
    private List<GameLimitsInfo> altLimits;
    private List<RouletteLimits> rouletteLimits;
    private List<Integer> coinSizes;

    public Long getMinBet() {
        return minBet;
    }

    public void setMinBet(long minBet) {
        this.minBet = minBet;
    }

    public Long getMaxBet() {
        return maxBet;
    }

    public void setMaxBet(long maxBet) {
        this.maxBet = maxBet;
    }

    public long getMinPosBet() {
        return minPosBet;
    }

    public void setMinPosBet(long minPosBet) {
        this.minPosBet = minPosBet;
    }

    public long getMaxPosBet() {
        return maxPosBet;
    }

    public void setMaxPosBet(long maxPosBet) {
        this.maxPosBet = maxPosBet;
    }

    public void setFunNoticeGames(int funNoticeGames) {
        this.funNoticeGames = funNoticeGames;
    }

    public void setFunNoticePayouts(long funNoticePayouts) {
        this.funNoticePayouts = funNoticePayouts;
    }

    public List<GameLimitsInfo> getAltLimits() {
        return altLimits;
    }

    public void setAltLimits(List<GameLimitsInfo> altLimits) {
        this.altLimits = altLimits;
    }

    public List<RouletteLimits> getRouletteLimits() {
        return rouletteLimits;
    }

    public void setRouletteLimits(List<RouletteLimits> rouletteLimits) {
        this.rouletteLimits = rouletteLimits;
    }

    public List<Integer> getCoinSizes() {
        return coinSizes;
    }

    public void setCoinSizes(List<Integer> coinSizes) {
        this.coinSizes = coinSizes;
    }

    @Override
    public String toString() {
        return minBet + ".." + maxBet;
    }
}

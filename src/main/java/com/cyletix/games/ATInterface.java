package com.cyletix.games;

/**
 * Receives rounds to be inserted.
 */

public interface ATInterface {

    /**
     * Inserts a round.
     * @param round the round to insert
     */

    public void insertRound(String round);
}

package com.cyletix.common;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** EC's sort pointers and ranking, as the score, examine and list panels use them. */
public class ECSortTest {

    @Test
    public void intSortIsInPlaceAndReturnsOriginalIndices() {
        int[] scores = { 30, 10, 20 };
        // Entry k is the original index of the k-th smallest value: 10 was at index 1, 20 at index
        // 2 and 30 at index 0.
        assertArrayEquals(new int[] { 1, 2, 0 }, EC.getSortPointerToAnIntArray(scores));
        assertArrayEquals(new int[] { 10, 20, 30 }, scores); // DisplayM reads the sorted array
    }

    @Test
    public void stringSortIsInPlaceIgnoresCaseAndReturnsOriginalIndices() {
        // AuthorToolsBase's "ZZZ999" sentinel must sort after lower-case names.
        String[] names = { "ZZZ999", "banana", "Cherry" };
        // The comparison ignores case: "banana" sorts before "Cherry", and "ZZZ999" sorts after
        // both.
        assertArrayEquals(new int[] { 1, 2, 0 }, EC.getSortPointerToAStringList(names));
        assertArrayEquals(new String[] { "banana", "Cherry", "ZZZ999" }, names);
    }

    @Test
    public void floatSortLeavesItsArrayAlone() {
        float[] grades = { 3.5f, 1.25f, 2f };
        // The pointer rule is the same as for the int sort, but the caller must index grades
        // through the pointer.
        assertArrayEquals(new int[] { 1, 2, 0 }, EC.getSortPointerToAFloatArray(grades));
        assertArrayEquals(new float[] { 3.5f, 1.25f, 2f }, grades, 0f);
    }

    @Test
    public void rankingListsPlayerAndScoreBestFirstTiesInPlayerOrder() {
        int[][] ranking = EC.rankItems(new int[] { 50, 90, 50, 70 });
        // Each row is {player index, score}, highest score first. The two 50s keep player order, 0
        // before 2.
        assertArrayEquals(new int[][] { { 1, 90 }, { 3, 70 }, { 0, 50 }, { 2, 50 } }, ranking);
    }
}

/*
 * Computes edit distances with a dynamic-programming table in which insertion, deletion,
 * substitution and a swap of two adjacent characters each cost 1. updateData fills one cell and is
 * shared by both distance methods.
 */
package com.samsung.wearable.bandplugin.searchable.engine.algorithm;

class LevenshteinSearch {
    private static final int TOGGLE_COST;
    private static final int SUBSTITUTION_COST;

    public static class Result {
        int kmpIndex;
        int distance;

        @Override
        public String toString() {
            return "kmpIndex = " + kmpIndex + ", distance = " + distance;
        }
    }

    static {
        TOGGLE_COST = SUBSTITUTION_COST = 1;
    }

    /**
     * Returns the whole-string distance. Row 0 and column 0 hold the cost of building a prefix
     * from nothing. Example: for "ab" against "ba", the last cell takes the swap branch, giving 1
     * + dp[0][0] = 1.
     */
    public static int editDistAbs(String s1, String s2, int s1_len, int s2_len) {
        int[][] dp = new int[s1_len + 1][s2_len + 1];

        for (int i = 0; i <= s1_len; i++) {
            dp[i][0] = i;
        }
        for (int j = 0; j <= s2_len; j++) {
            dp[0][j] = j;
        }

        for (int i = 1; i <= s1_len; i++)
            for (int j = 1; j <= s2_len; j++) {
                char c = s1.charAt(i - 1);
                char d = s2.charAt(j - 1);
                updateData(c, d, dp, i, j, s1, s2);
            }

        return dp[s1_len][s2_len];

    }

    /**
     * Column 0 is zeroed so a match may start anywhere in s1 at no cost, and the last column gives
     * the cost of ending at each position. The strict < keeps the earliest end on ties. For
     * "banana" and "nan" the result is distance 0 with kmpIndex 5. With an empty s1 or s2 the
     * distance stays 1000 and kmpIndex stays s1_len.
     */
    public static Result editDistanceSubstring(String s1, String s2, int s1_len, int s2_len) {
        Result result = new Result();
        result.distance = 1000;
        result.kmpIndex = s1_len;
        int[][] dp = new int[s1_len + 1][s2_len + 1];

        for (int i = 0; i <= s1_len; i++) {
            dp[i][0] = 0;
        }
        for (int j = 0; j <= s2_len; j++) {
            dp[0][j] = j;
        }

        for (int i = 1; i <= s1_len; i++) {
            char c1 = s1.charAt(i - 1);

            for (int j = 1; j <= s2_len; j++) {
                char c2 = s2.charAt(j - 1);
                updateData(c1, c2, dp, i, j, s1, s2);
                if (j == s2_len && dp[i][j] < result.distance) {
                    result.distance = dp[i][j];
                    result.kmpIndex = i;
                }
            }
        }
        return result;
    }

    /**
     * Reads cells (i-1, j-1), (i, j-1) and (i-1, j), plus (i-2, j-2) in the swap case, so both
     * callers fill the table row by row before these cells are needed.
     */
    public static void updateData(int c, int d, int[][] dp, int i, int j, String s1, String s2) {
        if (c == d) {
            dp[i][j] = dp[i - 1][j - 1];
        } else {
            if (i > 1 && j > 1 && c == s2.charAt(j - 2) && d == s1.charAt(i - 2)) {
                dp[i][j] = TOGGLE_COST + Math.min(dp[i - 2][j - 2], Math.min(dp[i][j - 1], dp[i - 1][j]));
            } else {
                dp[i][j] = 1 + Math.min(dp[i - 1][j - 1], Math.min(dp[i][j - 1], dp[i - 1][j]));
            }
        }
    }

}

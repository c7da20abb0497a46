/*
 * Orders OrderTask items by ascending rank, treating a null item or a null rank as 0. For example,
 * ranks 3 and null compare as 3 against 0 and give 1. Equal ranks, or two nulls, give 0.
 */
package sorting;

import java.util.Comparator;

import zaad.brisk.android.models.OrderTask;

public final class RankComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        OrderTask lhs = (OrderTask) left;
        OrderTask rhs = (OrderTask) right;
        Integer rank;
        int lhsRank = 0;
        int rhsRank = 0;
        if (lhs != null && (rank = lhs.getRank()) != null) {
            lhsRank = rank;
        }

        if (rhs != null && (rank = rhs.getRank()) != null) {
            rhsRank = rank;
        }
        if (lhsRank < rhsRank) {
            return -1;
        }
        if (lhs != null && (rank = lhs.getRank()) != null) {
            lhsRank = rank;
        } else {
            lhsRank = 0;
        }

        if (rhs != null && (rank = rhs.getRank()) != null) {
            rhsRank = rank;
        } else {
            rhsRank = 0;
        }
        // This is reached only when lhsRank is not below rhsRank, so the result is 1 or 0.
        return lhsRank > rhsRank ? 1 : 0;
    }
}

/*
 * An immutable value holding four integer inset sides, with field-based equality and hashing. of()
 * returns the shared ZERO for all-zero sides, while equals still compares fields, so a separately
 * built zero instance equals ZERO.
 */
package app.geometry;

public final class Insets {
    public static final Insets ZERO = new Insets(0, 0, 0, 0);

    public final int left;

    public final int right;

    public final int top;

    public final int bottom;

    /**
     * Takes its arguments in the order left, top, right, bottom, which differs from the order the
     * fields are declared in.
     */
    public Insets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Insets of(int left, int top, int right, int bottom) {
        // Example: of(0, 0, 0, 0) returns ZERO itself, while of(0, 4, 0, 0) builds a new instance.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return ZERO;
        }
        return new Insets(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Insets insets = (Insets) o;

        if (bottom != insets.bottom) return false;
        if (left != insets.left) return false;
        if (right != insets.right) return false;
        return top == insets.top;
    }

    @Override
    public int hashCode() {
        // Example for (1, 2, 3, 4): 1, then 31+2=33, then 1023+3=1026, then 31806+4=31810.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }
}

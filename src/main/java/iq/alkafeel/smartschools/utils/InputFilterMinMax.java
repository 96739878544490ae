/*
 * Edit filter that lets a change through only if the text would parse as an int within two
 * inclusive bounds, given in either order.
 */
package iq.alkafeel.smartschools.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Appends the inserted text to the existing text and parses the result. For example,
            // dest "1" plus source "5" gives 15: bounds 1 to 20 accept it, while 1 to 10 reject
            // it.
            int input = Integer.parseInt(dest.toString() + source.toString());
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException ignored) {
        }
        // Out-of-range values, non-numeric text and text that overflows an int all return an empty
        // string, which drops the insert. Returning null keeps the edit.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Puts the bounds in order before comparing, so (20, 1) behaves like (1, 20); both ends
        // are inclusive.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

}

/*
 * Parses pump-number strings and keeps the smallest and largest values until the next load.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.selectpump;

import android.content.Context;

import java.util.Arrays;

/**
 * Finds min and max pump number from pump list
 */

public class PumpRangeCalculator implements PumpRange {

    /**
     * Both fields stay 0 until loadPumpNumbers receives an array longer than one element.
     */
    int maxPump;
    int minPump;
    public PumpRangeCalculator(Context context) {

    }

    @Override
    public int getMaxPump() {
        return maxPump;
    }

    @Override
    public int getMinPump() {
        return minPump;
    }

    @Override
    public void loadPumpNumbers(String[] numbers) {
        // Element 0 is never parsed, and the range covers elements 1 onward. For example,
        // {"x","4","2","7"} gives min 2 and max 7. A null or single-element array keeps the
        // previous values. A non-numeric entry after index 0 throws NumberFormatException before
        // either field changes.
        if (numbers != null && numbers.length > 1) {
            int min = Integer.valueOf(numbers[1]);
            int max = Integer.valueOf(numbers[1]);
            String[] pumpNumbers = Arrays.asList(numbers).subList(1, numbers.length).toArray(new String[numbers.length - 1]);

            for (String num: pumpNumbers) {
                int parsedNum = Integer.valueOf(num);
                if (parsedNum < min)
                    min = parsedNum;

                if (parsedNum > max)
                    max = parsedNum;
            }
            minPump = min;
            maxPump = max;
        }
    }
}

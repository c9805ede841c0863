/*
 * Checks UsableFunctions' conversions between Miladi and Shamsi dates in both directions, on days
 * where a year or month changes; each result is a list of strings: year, month and day, plus the
 * month's name on the Shamsi side.
 */
package vas.app.mizekar.usefulclasses;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ShamsiDateTest {

    // Nowruz 1403 fell on 20 March 2024; 1402 has 29 days in Esfand, 1403 has 30.
    @Test
    public void miladiToShamsiAcrossYearAndMonthBoundaries() {
        assertEquals(Arrays.asList("1402", "12", "29", "اسفند"), UsableFunctions.ConvertMiladiToShamsi(2024, 3, 19));
        assertEquals(Arrays.asList("1403", "1", "1", "فروردین"), UsableFunctions.ConvertMiladiToShamsi(2024, 3, 20));
        // 1 January falls in the middle of the Shamsi year, on the 11th of the tenth month.
        assertEquals(Arrays.asList("1402", "10", "11", "دی"), UsableFunctions.ConvertMiladiToShamsi(2024, 1, 1));
        assertEquals(Arrays.asList("1403", "7", "1", "مهر"), UsableFunctions.ConvertMiladiToShamsi(2024, 9, 22));
    }

    @Test
    public void shamsiToMiladiAcrossYearAndMonthBoundaries() {
        assertEquals(Arrays.asList("2024", "3", "19"), UsableFunctions.ConvertShamsiToMiladi(1402, 12, 29));
        assertEquals(Arrays.asList("2024", "3", "20"), UsableFunctions.ConvertShamsiToMiladi(1403, 1, 1));
        // The last day of the 31-day sixth month is 21 September, the day before the Mehr 1
        // checked above.
        assertEquals(Arrays.asList("2024", "9", "21"), UsableFunctions.ConvertShamsiToMiladi(1403, 6, 31));
        // 1403's extra 30th of Esfand crosses into the next Miladi year, 20 March 2025.
        assertEquals(Arrays.asList("2025", "3", "20"), UsableFunctions.ConvertShamsiToMiladi(1403, 12, 30));
        assertEquals(Arrays.asList("2024", "1", "1"), UsableFunctions.ConvertShamsiToMiladi(1402, 10, 11));
    }
}

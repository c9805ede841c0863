package vas.app.mizekar.usefulclasses;

import java.util.Calendar;
import java.util.Date;

/**
 * Gives the Solar Hijri (Shamsi) year, month, day and month name of a Gregorian date, taken in
 * the default time zone. Numbers come back as plain strings ("1", not "01").
 */
public class ShamsiCalendar
{
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    // {year, month, day} in the Shamsi calendar
    private int[] toShamsi(Date date)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int gy = c.get(Calendar.YEAR);
        int gm = c.get(Calendar.MONTH) + 1;
        int gd = c.get(Calendar.DAY_OF_MONTH);

        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + DAYS_BEFORE_MONTH[gm - 1];

        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365)
        {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }

        // the first six months have 31 days, the next five 30 and Esfand 29 or 30
        if (days < 186)
            return new int[]{jy, 1 + days / 31, 1 + days % 31};
        return new int[]{jy, 7 + (days - 186) / 30, 1 + (days - 186) % 30};
    }

    public String getSpecificShamsiYear(Date date)
    {
        return String.valueOf(toShamsi(date)[0]);
    }

    public String getSpecificShamsiMonth(Date date)
    {
        return String.valueOf(toShamsi(date)[1]);
    }

    public String getSpecificShamsiday(Date date)
    {
        return String.valueOf(toShamsi(date)[2]);
    }

    public String getSpecificShamsiMonthString(Date date)
    {
        return MONTH_NAMES[toShamsi(date)[1] - 1];
    }
}

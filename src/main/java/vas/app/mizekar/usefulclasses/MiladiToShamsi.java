package vas.app.mizekar.usefulclasses;

/**
 * Converts a Solar Hijri (Shamsi) date to its Gregorian (Miladi) date, counting days with the
 * 33-year leap cycle. After PersianToGregorian the getters give the Gregorian year, month (1-12)
 * and day.
 */
public class MiladiToShamsi
{
    private int year, month, day;

    public void PersianToGregorian(int Year, int Month, int Day)
    {
        int jy = Year + 1595;
        // days from a fixed epoch; every 33 Shamsi years hold 8 leap years
        int days = -355668 + 365 * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + Day
                + (Month < 7 ? (Month - 1) * 31 : (Month - 7) * 30 + 186);

        int gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524)
        {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365)
                days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365)
        {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }

        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gd = days + 1;
        int gm = 0;
        while (gd > monthDays[gm])
        {
            gd -= monthDays[gm];
            gm++;
        }

        year = gy;
        month = gm + 1;
        day = gd;
    }

    public int getYear()
    {
        return year;
    }

    public int getMonth()
    {
        return month;
    }

    public int getDay()
    {
        return day;
    }
}

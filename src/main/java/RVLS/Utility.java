package RVLS;

import java.util.Locale;

public class Utility {
    /** Returns value rounded to decimals places, as text. */
    public static String format(double value,int decimals) {
        return String.format(Locale.US,"%."+decimals+"f",value);
    }
}

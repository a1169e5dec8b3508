package com.jalsavex.sportpredictions;

/**
 * Helpers shared by the screens: the API server's address and the background of a prediction
 * cell.
 */
public class ExtraMethods {

    /**
     * Scheme and host of the prediction API and its images. The system property
     * "sportpredictions.server" points the app at another server, such as the stand-in on this
     * machine.
     */
    public static final String SERVER = System.getProperty("sportpredictions.server", "http://203.0.113.10");

    /**
     * Returns the background drawable for a prediction cell. The cell holds a chance in percent
     * as text; a higher chance gets a stronger colour, and text that is no number a neutral one.
     */
    public static int colorPicker(String value) {
        double percent;
        try {
            percent = Double.parseDouble(value.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return R.drawable.cell_neutral;
        }
        if (percent < 40) {
            return R.drawable.cell_low;
        } else if (percent < 60) {
            return R.drawable.cell_mid;
        }
        return R.drawable.cell_high;
    }
}

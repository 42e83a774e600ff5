package calc;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic in decimal, so that e.g. 0.1 x 3 gives 0.3 and not 0.30000000000000004.
 */
public class PriceCalculator {

    /**
     * price x count, rounded half up to two decimals.
     */
    public static double multiply(double price, int count) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 19.995 x 1 rounds to
        // 20.0.
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}

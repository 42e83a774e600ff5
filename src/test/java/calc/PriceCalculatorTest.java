package calc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The money rule the cart, the orders and the red beans rest on. */
public class PriceCalculatorTest {
    @Test
    public void multipliesToExactCents() {
        assertEquals(0.3, PriceCalculator.multiply(0.1, 3), 0);
        assertEquals(59.97, PriceCalculator.multiply(19.99, 3), 0);
        assertEquals(0.0, PriceCalculator.multiply(8.8, 0), 0);
    }
}

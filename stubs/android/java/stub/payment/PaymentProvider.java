// Stand-in for the payment provider that PaymentGatewayActivity asks to charge an amount (no
// billing service can be reached here). It answers unpaid, unless a test has set it to paid.
package stub.payment;

public final class PaymentProvider {
    private static boolean paid;

    private PaymentProvider() {
    }

    public static boolean charge(double amount) {
        return paid;
    }

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }
}

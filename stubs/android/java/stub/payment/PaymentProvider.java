// Stand-in for the payment provider that PaymentGatewayActivity asks to charge an amount (no
// billing service can be reached here). It answers unpaid; nothing here sets `paid`, only a test may
// (by reflection, from the test code alone).
package stub.payment;

public final class PaymentProvider {
    private static boolean paid;

    private PaymentProvider() {
    }

    public static boolean charge(double amount) {
        return paid;
    }
}

// Stand-in for the payment service (an outside service that can't be had here): it takes no money and always answers unpaid.
package billing;

public class PayService {
    /** Asks the payment service to charge yuan; answers whether it was paid, which here is never. */
    public static boolean pay(String yuan) {
        return false;
    }
}

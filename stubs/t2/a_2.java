// Stand-in for Play Billing's AcknowledgePurchaseParams (not served here), by the shrunk names the code calls.
package t2;

public class a_2 {
    public final String token;

    private a_2(String token) {
        this.token = token;
    }

    /** newBuilder */
    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String token;

        /** setPurchaseToken */
        public Builder b(String token) {
            this.token = token;
            return this;
        }

        /** build */
        public a_2 a() {
            return new a_2(token);
        }
    }
}

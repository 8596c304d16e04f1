// Stand-in for Google sign-in: hands back a provider token for the account name given; no real auth.
package signin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class SignInClient {
    private SignInClient() {
    }

    // Same account, same token; blank account, no sign-in
    public static String signIn(String accountName) {
        if (accountName == null || accountName.trim().isEmpty()) {
            return null;
        }
        String account = accountName.trim();
        // Made locally from the name alone, unlike Google's server-signed tokens.
        return "gsi." + UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)) + "." + account;
    }
}

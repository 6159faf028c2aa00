package helpers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/** The user's account email, which the online test links carry. */
public class AdHelper {

    /** The first Google account on the device, or "" when there is none or it may not be read. */
    public static String getEmail(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            if (accounts.length > 0)
                return accounts[0].name;
        } catch (SecurityException e) {
            // no permission to read accounts
        }
        return "";
    }
}

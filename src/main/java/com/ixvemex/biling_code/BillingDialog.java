package com.ixvemex.biling_code;

import androidx.fragment.app.DialogFragment;

/**
 * The remove-ads dialog that frontpage looks up by its "dialog" tag after a restart. Its callers
 * only find it; none shows it or calls a member of its own.
 */
public class BillingDialog extends DialogFragment {
}

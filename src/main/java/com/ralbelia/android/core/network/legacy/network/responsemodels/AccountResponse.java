package com.ralbelia.android.core.network.legacy.network.responsemodels;

import com.ralbelia.android.core.models.Account;

/**
 * Response for a single account.
 */
public class AccountResponse {
    public Account account;
}

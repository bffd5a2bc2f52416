package com.veldavio.man.project.Activitym;

import android.content.Context;

/**
 * Stand-in for the app-store billing service, which can't be had here: no purchase is possible,
 * so the subscription is inactive. Only a test's own call to setSubscriptionActive changes that.
 */
public final class BillingHelper {
    private static boolean subscriptionActive;

    private BillingHelper() {
    }

    public static boolean isSubscriptionActive(Context context) {
        return subscriptionActive;
    }

    public static void setSubscriptionActive(boolean active) {
        subscriptionActive = active;
    }
}

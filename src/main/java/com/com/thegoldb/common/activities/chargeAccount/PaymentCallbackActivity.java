/*
 * Shows the payment callback layout, then posts a charge-account event on the inherited event bus
 * as soon as the screen is created.
 */
package com.com.thegoldb.common.activities.chargeAccount;

import android.os.Bundle;

import com.com.thegoldb.common.R;
import com.com.thegoldb.common.components.BaseActivity;
import com.com.thegoldb.common.events.ChargeAccountEvent;

public class PaymentCallbackActivity extends BaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_callback);
        // The event always carries the same two strings and 100F, and it is posted again each time
        // onCreate runs.
        eventBus.post(new ChargeAccountEvent("online", "token", 100F));
    }
}

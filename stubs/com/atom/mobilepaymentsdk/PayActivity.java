/*
 * Stand-in for the Atom payment SDK's PayActivity. The real SDK is a billing service that can't be
 * had here, so this activity takes no payment: it finishes at once and answers unpaid
 * ("Transaction Failed!") in the result's "status" extra. Only a test's own call to setPaid(true)
 * makes it answer "Transaction Successful!".
 */
package com.atom.mobilepaymentsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    private static boolean paid = false;

    /** For tests only: whether the next payments answer as successful. */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = new Intent();
        answer.putExtra("status", paid ? "Transaction Successful!" : "Transaction Failed!");
        setResult(RESULT_OK, answer);
        finish();
    }
}

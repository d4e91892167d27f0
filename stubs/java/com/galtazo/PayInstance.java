// Stand-in for the galtazo payment SDK (com.galtazo), which is not rebuilt here: a billing stand-in that never takes a payment and answers unpaid.
package com.galtazo;

import android.app.Activity;
import android.util.Log;

public class PayInstance {

    /** The answer every payment gets unless a test sets another. */
    private static final CompleteResult UNPAID = new CompleteResult("3", "payment service not available in this build");

    private static CompleteResult answer = UNPAID;

    public static PayInstance newInstance() {
        return new PayInstance();
    }

    /** For tests only: the answer later payments get; null restores the unpaid answer. */
    public static void setAnswerForTest(CompleteResult completeResult) {
        answer = completeResult == null ? UNPAID : completeResult;
    }

    /** No payment is taken: the listener gets the answer at once (unpaid unless a test set another), with no PayResult. */
    public void payByLogin(Trade trade, Activity activity, PayListener listener) {
        Log.i("PayInstance", "payment of " + trade + " asked for; answering returncode " + answer.getReturncode());
        listener.onPayComplete(answer, null);
    }
}

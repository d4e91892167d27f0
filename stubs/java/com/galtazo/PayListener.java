// Stand-in for the galtazo payment SDK (com.galtazo), which is not rebuilt here: a billing stand-in that never takes a payment and answers unpaid.
package com.galtazo;

public interface PayListener {

    /** payResult may be null. */
    void onPayComplete(CompleteResult completeResult, PayResult payResult);

    void onAuthComplete(AuthResult authResult);
}

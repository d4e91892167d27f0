// Stand-in for the galtazo payment SDK (com.galtazo), which is not rebuilt here: a billing stand-in that never takes a payment and answers unpaid.
package com.galtazo;

public class PayResult {

    private final String returncode;
    private final String errtext;

    public PayResult(String returncode, String errtext) {
        this.returncode = returncode;
        this.errtext = errtext;
    }

    public String getReturncode() {
        return returncode;
    }

    public String getErrtext() {
        return errtext;
    }
}

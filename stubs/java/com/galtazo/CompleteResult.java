// Stand-in for the galtazo payment SDK (com.galtazo), which is not rebuilt here: a billing stand-in that never takes a payment and answers unpaid.
package com.galtazo;

public class CompleteResult {

    private final String returncode;
    private final String errtext;

    /** returncode: "0" cancelled, "1" paid, "2" in progress, "3" failed. */
    public CompleteResult(String returncode, String errtext) {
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

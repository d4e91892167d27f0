// Stand-in for the galtazo payment SDK (com.galtazo), which is not rebuilt here: a billing stand-in that never takes a payment and answers unpaid.
package com.galtazo;

/** One order to pay, as the merchant's server describes it. */
public class Trade {

    private String appcode;
    private String merchno;
    private String dsorderid;
    private String currency;
    private String amount;
    private String dsyburl;
    private String dstburl;
    private String authnourl;
    private String product;
    private String productdesc;
    private String authno;
    private String dsuserno;
    private String is_auth;
    private String dstbdatasign;

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public void setMerchno(String merchno) {
        this.merchno = merchno;
    }

    public void setDsorderid(String dsorderid) {
        this.dsorderid = dsorderid;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDsyburl(String dsyburl) {
        this.dsyburl = dsyburl;
    }

    public void setDstburl(String dstburl) {
        this.dstburl = dstburl;
    }

    public void setAuthnourl(String authnourl) {
        this.authnourl = authnourl;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProductdesc(String productdesc) {
        this.productdesc = productdesc;
    }

    public void setAuthno(String authno) {
        this.authno = authno;
    }

    public void setDsuserno(String dsuserno) {
        this.dsuserno = dsuserno;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public void setDstbdatasign(String dstbdatasign) {
        this.dstbdatasign = dstbdatasign;
    }

    @Override
    public String toString() {
        return "order " + dsorderid + " of merchant " + merchno + ": " + amount + " " + currency + " for " + product;
    }
}

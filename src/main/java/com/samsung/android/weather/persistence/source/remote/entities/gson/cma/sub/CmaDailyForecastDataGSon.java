/*
 * Carries one entry of a daily forecast list as nine string fields, fa through fi. Each is copied
 * as-is from the JSON value of the same key. None is converted or checked, and a key absent from
 * the response leaves its field null.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub;

// Field names are the JSON keys read by Gson.
public class CmaDailyForecastDataGSon {

    /**
     * All nine stay strings even when the JSON holds numbers, since Gson writes a JSON number into
     * a String field as its text.
     */
    String fa;
    String fb;
    String fc;
    String fd;
    String fe;
    String ff;
    String fg;
    String fh;
    String fi;

    public String getFa() {
        return fa;
    }

    public String getFb() {
        return fb;
    }

    public String getFc() {
        return fc;
    }

    public String getFd() {
        return fd;
    }

    public String getFe() {
        return fe;
    }

    public String getFf() {
        return ff;
    }

    public String getFg() {
        return fg;
    }

    public String getFh() {
        return fh;
    }

    public String getFi() {
        return fi;
    }

    public void setFa(String fa) {
        this.fa = fa;
    }

    public void setFb(String fb) {
        this.fb = fb;
    }

    public void setFc(String fc) {
        this.fc = fc;
    }

    public void setFd(String fd) {
        this.fd = fd;
    }

    public void setFe(String fe) {
        this.fe = fe;
    }

    public void setFf(String ff) {
        this.ff = ff;
    }

    public void setFg(String fg) {
        this.fg = fg;
    }

    public void setFh(String fh) {
        this.fh = fh;
    }

    public void setFi(String fi) {
        this.fi = fi;
    }
}

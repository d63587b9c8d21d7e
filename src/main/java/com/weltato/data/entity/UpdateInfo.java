/*
 * Carries the newest version's name, description, download address and skip flag exactly as they
 * were received, with no checks on any of them.
 */
package com.weltato.data.entity;

import java.io.Serializable;

/**
 * Newest app version; visup 0 means the update may be skipped.
 */
public class UpdateInfo implements Serializable {

    private String vname;
    private String vdesc;
    private String vurl;
    /**
     * An int and not a boolean, so callers decide by comparing it with 0; the default is 0 when
     * the field was absent.
     */
    private int visup;

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getVdesc() {
        return vdesc;
    }

    public void setVdesc(String vdesc) {
        this.vdesc = vdesc;
    }

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    public int getVisup() {
        return visup;
    }

    public void setVisup(int visup) {
        this.visup = visup;
    }
}

// Stand-in for the NineGridView library (com.obrafen.ninegridview): one picture of the grid,
// a thumbnail address and the address of the original.
package com.obrafen.ninegridview;

public class NineGridBean {

    private final String thumbUrl;
    private final String originUrl;

    public NineGridBean(String thumbUrl, String originUrl) {
        this.thumbUrl = thumbUrl;
        this.originUrl = originUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }
}

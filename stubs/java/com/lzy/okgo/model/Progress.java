// Stand-in for OkGo 3.x (com.lzy.okgo.model.Progress): bytes moved so far of an upload or download.
package com.lzy.okgo.model;

public class Progress {

    public long currentSize;
    /** Total bytes; -1 while unknown (a download without Content-Length). */
    public long totalSize = -1;
    public float fraction;

    public Progress copy() {
        Progress p = new Progress();
        p.currentSize = currentSize;
        p.totalSize = totalSize;
        p.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
        return p;
    }
}

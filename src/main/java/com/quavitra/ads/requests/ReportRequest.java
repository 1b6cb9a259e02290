/*
 * The forwarders chain setSrcid and setType, then call request(), which hands both values to
 * ServerApi.report. Nothing here checks that they were set.
 */
package com.quavitra.ads.requests;

import com.quavitra.ads.api.ServerApi;
import com.quavitra.ads.models.ReportType;

/**
 * Tells the server that a source was displayed or clicked. Fire and forget: the answer and any
 * failure are ignored.
 */
public class ReportRequest extends BaseRequest {
    /**
     * Fields left unset stay null and are passed on as null.
     */
    public String srcid;
    public ReportType type;

    public ReportRequest setSrcid(String srcid) {
        this.srcid = srcid;
        return this;
    }

    public ReportRequest setType(ReportType reportType) {
        this.type = reportType;
        return this;
    }

    @Override
    public ReportRequest request() {
        ServerApi.report(this.srcid, this.type);
        return this;
    }
}

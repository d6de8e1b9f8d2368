/*
 * The result of submitting a report: a query code and a report id, both strings stored as given.
 */
package cn.mibenor.sdjiwei.entity;

import java.io.Serializable;

public class FansiReportResultEntity implements Serializable{
    private String queryCode;

    public String getQueryCode() {
        return queryCode;
    }

    public String getReportId() {
        return reportId;
    }

    public void setQueryCode(String queryCode) {
        this.queryCode = queryCode;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    /**
     * An ordinary field like queryCode, even though it is declared after the accessors. It stays
     * null until set.
     */
    private String reportId;
}

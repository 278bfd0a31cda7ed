/* Stand-in: part of the channel sign-in and billing SDK (com.raldeto.maiysdk), which is not served; see README. */
package com.raldeto.maiysdk.interfaces;

public interface OnReportedDataListener {
    void reporteSuccess(ReportedDataCallback callback);

    void reporteError(ReporteErrorMsg error);
}

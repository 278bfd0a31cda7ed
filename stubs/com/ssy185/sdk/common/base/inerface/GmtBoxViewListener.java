/* Stand-in: part of the game toolbox SDK (com.ssy185), which is not served; see README. */
package com.ssy185.sdk.common.base.inerface;

public interface GmtBoxViewListener {
    void onPanelDismiss();
}

/*
 * Stand-in for the game toolbox SDK (com.ssy185: speed, auto-click, picture-in-picture, screen
 * recording and cloud auto-click panels), which is not served and is not rebuilt; see README. A panel
 * opens (one at a time) and, when closed, calls its listener's onPanelDismiss.
 */
package com.ssy185.app.sdk;

import android.app.Activity;

import com.ssy185.sdk.common.base.inerface.GmtBoxViewListener;

import java.util.ArrayList;
import java.util.List;

public class GMTBOX {
    private static String openPanel;
    private static GmtBoxViewListener panelListener;
    private static List<String> pipExcludeViewClassNames = new ArrayList<>();

    public static void openSpeedPanel(GmtBoxViewListener listener) {
        open("speed", listener);
    }

    public static void openSimulateClickPanel(GmtBoxViewListener listener) {
        open("simulateClick", listener);
    }

    public static void configPipExcludeViewClassName(List<String> classNames) {
        pipExcludeViewClassNames = new ArrayList<>(classNames);
    }

    public static void openPipPanel(GmtBoxViewListener listener) {
        open("pip", listener);
    }

    public static void openScreenRecordPanel() {
        open("screenRecord", null);
    }

    public static void openCloudSimulateClickPlansPanel(Activity activity) {
        open("cloudSimulateClickPlans", null);
    }

    /** The open panel's name, or null. */
    public static String getOpenPanel() {
        return openPanel;
    }

    public static List<String> getPipExcludeViewClassNames() {
        return pipExcludeViewClassNames;
    }

    /** The player closes the open panel. */
    public static void closePanel() {
        GmtBoxViewListener listener = panelListener;
        openPanel = null;
        panelListener = null;
        if (listener != null) {
            listener.onPanelDismiss();
        }
    }

    private static void open(String panel, GmtBoxViewListener listener) {
        if (openPanel != null) {
            closePanel();
        }
        openPanel = panel;
        panelListener = listener;
    }
}

package com.event.report;

/**
 * Stand-in for the analytics library's ad events.
 */
public class AdEventReportUtils {

    public static void showSplashView() {
        EventInit.getInstance().report("show_splash_view");
    }
}

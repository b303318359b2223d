package net.telmelor;

import java.util.HashMap;

import app.http.util.AnalyticsTracker;
import rabbit.Rabbit;

/**
 * Takes the trace report of each call through Rabbit's clients (TraceUtils.reportCall). DEFAULT lets the config's
 * extra provider add its entries, then tracks the report as the analytics event EVENT.
 */
public interface StatReporter {

    String EVENT = "tech_rabbit_net_stat";

    void report(HashMap<String, Object> map);

    StatReporter DEFAULT = map -> {
        Rabbit.INSTANCE.getConfig().getExtraProvider().fillExtras(map);
        new AnalyticsTracker().trackEvent(EVENT, map);
    };
}

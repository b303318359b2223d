package com.didi.hawiinav.v2.request.planner;

/** One route request task, as the planner factory builds it: run it, or cancel it. */
public interface INaviPlanner {
    void cancel();

    void execute();
}

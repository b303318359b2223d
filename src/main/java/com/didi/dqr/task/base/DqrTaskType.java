package com.didi.dqr.task.base;

/** The stage of the decode pipeline a task runs. */
public enum DqrTaskType {
    TASK_BINARIZER
}

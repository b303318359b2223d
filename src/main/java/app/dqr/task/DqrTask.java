/*
 * One pipeline step: TaskPipeline sets executor, then the TaskInput that execute returns feeds the
 * next step; a null return or an exception stops the run.
 */
package app.dqr.task;

import com.didi.dqr.task.base.DqrTaskType;

abstract public class DqrTask {

  public TaskPipeline executor;

  public void setExecutor(TaskPipeline executor) {
    this.executor = executor;
  }

  abstract public DqrTaskType getTaskType();

  abstract public TaskInput execute(TaskInput taskInput) throws Exception;
}

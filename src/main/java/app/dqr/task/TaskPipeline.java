/*
 * Runs queued tasks in FIFO order, passing each task's output on as the next task's input.
 */
package app.dqr.task;

import java.util.Deque;
import java.util.LinkedList;

public class TaskPipeline {

  public Deque<DqrTask> tasks = new LinkedList<>();

  public TaskPipeline addTask(DqrTask task) {
    this.tasks.add(task);
    return this;
  }

  public TaskInput run(TaskInput input) {
    // poll removes each task as it runs, so tasks not yet run after an early return stay queued
    // for a later run; an empty queue makes run return null.
    DqrTask task = this.tasks.poll();
    TaskInput out = null;
    while (task != null) {
      task.setExecutor(this);
      try {
        out = task.execute(input);
      } catch (Exception e) {
        e.printStackTrace();
        out = null;
      }
      if (out == null) { return null; }
      out.taskType = task.getTaskType();
      // stop early once a task has produced decoded text
      if (out.hasResultText()) { return out; }
      task = this.tasks.poll();
      input = out;
    }
    return out;
  }
}

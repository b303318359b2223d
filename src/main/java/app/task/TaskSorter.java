/*
 * Links tasks by dependency and returns the order to start them in. sortTasks lays tasks out as
 * immediate, then depended, then idle. It adds implicit dependencies so that depended tasks wait
 * on all immediate tasks and idle tasks wait on all depended tasks. Each dependency class is
 * resolved to a task index, and the dependents and latch counts are registered. A graph is then
 * sorted topologically. orderTasks moves tasks that others depend on ahead of the rest, keeping
 * the topological order within each group.
 */
package app.task;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 任务排序，将有依赖任务和无依赖任务通过图的拓扑结构来处理
 */
public class TaskSorter {
    public static final String TAG = "d";
    @NonNull
    public static List<Task> orderTasks(List<Task> tasks, Set<Integer> idSet, List<Integer> sortTask) {
        // sortTask must hold valid indices into tasks, as produced by the graph sort.
        List<Task> result = new ArrayList<>(tasks.size());
        //存在依赖的列表
        List<Task> dependedTasks = new ArrayList<>(idSet.size());
        //无依赖的队列
        List<Task> independentTasks = new ArrayList<>(tasks.size() - idSet.size());

        for (Integer position : sortTask) {
            //获取其中一个任务 如果在依赖列表里面存在这个的话 就分到存在依赖的队列 否则就是无依赖的队列
            if (idSet.contains(position)) {
                dependedTasks.add(tasks.get(position));
            } else {
                independentTasks.add(tasks.get(position));
            }
        }
        //将存在依赖的列表和无依赖的列表拼起来 将无依赖的队列拼在后面
        result.addAll(dependedTasks);
        result.addAll(independentTasks);
        checkOrder(result);
        return result;
    }

    /**
     * 校验，当前为空实现
     */
    public static void checkOrder(List<Task> tasks) {

    }

    /**
     * 获取任务的class
     */
    public static List<Class<? extends Task>> getTaskClasses(List<Task> tasks) {
        List<Class<? extends Task>> classes = new ArrayList<>();
        for (Task task : tasks) {
            // Matching later uses the exact runtime class, so a subclass does not satisfy a
            // dependency on its parent class.
            classes.add(task.getClass());
        }
        return classes;
    }

    /**
     * 排序tasks
     * 将有依赖和无依赖放到一个数组里面 最后进行排序
     */
    public static synchronized List<Task> sortTasks(final List<Task> dependedTasks, final List<Task> immediateTasks, final List<Task> idleTasks) {
        int immediateSize = immediateTasks.size();
        int dependedSize = dependedTasks.size();
        int idleSize = idleTasks.size();
        int taskCount = immediateSize + dependedSize + idleSize;

        List<Task> tasks = new ArrayList<>(taskCount);
        // 加入即时任务
        tasks.addAll(immediateTasks);
        // 加入有依赖的任务
        tasks.addAll(dependedTasks);
        // 加入最后执行的任务
        tasks.addAll(idleTasks);

        // Built from the same list in the same order, so a class's position equals its task's
        // index. indexOf picks the first task of a class.
        List<Class<? extends Task>> classes = getTaskClasses(tasks);
        List<Class<? extends Task>> immediateClasses = getTaskClasses(immediateTasks);
        List<Class<? extends Task>> dependedClasses = getTaskClasses(dependedTasks);
        // 被其他任务依赖、需要先执行的任务下标
        Set<Integer> idSet = new ArraySet<>();
        // 完整的依赖图
        DependencyGraph graph = new DependencyGraph(taskCount);

        for (int parentIndex = 0; parentIndex < tasks.size(); ++parentIndex) {
            // 获取其中一个需要处理的任务
            Task dependentTask = tasks.get(parentIndex);

            // 当前需要处理的任务依赖的其他任务集合
            List<Class<? extends Task>> dependedTaskList = dependentTask.getDependencies();
            // The implicit dependencies below are appended to a copy of the declared list.
            if (dependedTaskList == null) {
                dependedTaskList = new ArrayList<>();
            } else {
                // The copy keeps the list returned by getDependencies unchanged when implicit
                // classes are appended.
                dependedTaskList = new ArrayList<>(dependedTaskList);
            }
            // Example: with 2 immediate, 3 depended and 1 idle task, indices 2 to 4 take this
            // branch and index 5 takes the next one.
            if (parentIndex >= immediateSize && parentIndex < dependedSize + immediateSize) { // 是否为有依赖的任务
                // 有依赖的任务依赖所有即时任务
                for (Class<? extends Task> implicit : immediateClasses) {
                    // A class already declared is not counted twice: its task signals once.
                    if (!dependedTaskList.contains(implicit)) dependedTaskList.add(implicit);
                }
            } else if (parentIndex >= immediateSize + dependedSize) {
                // 最后执行的任务依赖所有有依赖的任务
                for (Class<? extends Task> implicit : dependedClasses) {
                    // A class already declared is not counted twice: its task signals once.
                    if (!dependedTaskList.contains(implicit)) dependedTaskList.add(implicit);
                }
            }
            if (!dependedTaskList.isEmpty()) {
                //设置任务依赖关系了 设置countDownLatch
                dependentTask.setDependencyCount(dependedTaskList.size());
                // 遍历所依赖的任务class
                for (Class<? extends Task> dependedTaskClass : dependedTaskList) {
                    //获取依赖任务的index
                    int indexOfDepended = classes.indexOf(dependedTaskClass);
                    if (indexOfDepended < 0) {
                        throw new IllegalStateException(dependentTask.getClass().getSimpleName() + " depends on " +
                                dependedTaskClass.getSimpleName() + " can not be found in task list.");
                    }
                    // When that task finishes, its run calls signalDone here once, counting this
                    // task's latch down.
                    tasks.get(indexOfDepended).addDependent(dependentTask); // 里面还是使用了countDownLatch防止上游任务未完成 依赖的任务完成后 自己再执行
                    idSet.add(indexOfDepended); // 记录所有需要先执行的任务下标
                    graph.addEdge(indexOfDepended, parentIndex);// 任务图：parentIndex 位置的任务依赖 indexOfDepended 位置的任务
                }
            }
        }
        // A cycle throws from topologicalSort after the dependents and latch counts above have
        // already been set.
        return orderTasks(tasks, idSet, graph.topologicalSort());
    }
}
